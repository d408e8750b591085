/*
 * Removes its TooltipView and drops that view's animator reference when an animation ends, but not
 * when the run was canceled.
 */
package app.tooltip;

import android.animation.Animator;

/**
 * Removes the tooltip once its animation ends without having been canceled.
 */
public final class TooltipHideListener implements Animator.AnimatorListener {

    public final TooltipView tooltip;
    public boolean canceled;

    public TooltipHideListener(TooltipView tooltip_) {
        tooltip = tooltip_;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Resetting here means a cancel from an earlier run does not block removal on a later run.
        canceled = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!canceled) {
            tooltip.remove();
            tooltip.animator = null;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {}
}
