package app.tooltip;

import android.animation.Animator;
import android.view.View;

/**
 * Makes the tooltip visible when its animation starts and marks it as shown once the animation ends without having been canceled.
 */
public final class TooltipShowListener implements Animator.AnimatorListener {

    public final TooltipView tooltip;
    public boolean canceled;

    public TooltipShowListener(TooltipView tooltip_) {
        tooltip = tooltip_;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Made visible on start so the tooltip is seen while the animation runs, not only at its
        // end.
        tooltip.setVisibility(View.VISIBLE);
        canceled = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // End also follows a cancel, so only a run that finishes marks the tooltip shown.
        if (!canceled) {
            tooltip.shown = true;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {}
}
