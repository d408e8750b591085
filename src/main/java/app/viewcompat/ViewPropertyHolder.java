package app.viewcompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

/**
 * An animation of one view's properties, holding the view weakly so that a finished screen is not
 * kept alive by its animation.
 */
public final class ViewPropertyHolder {
    public final WeakReference<View> viewRef;

    public ViewPropertyHolder(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final ViewPropertyHolder alpha(float value) {
        final View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(value);
        }
        return this;
    }

    public final ViewPropertyHolder setDuration(long millis) {
        final View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(millis);
        }
        return this;
    }

    /** Passes the animation's start, end and cancel to the listener, or clears it for null. */
    public final ViewPropertyHolder setListener(final ViewPropertyAnimatorListener listener) {
        final View view = viewRef.get();
        if (view == null) {
            return this;
        }
        if (listener == null) {
            view.animate().setListener(null);
            return this;
        }
        view.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(view);
            }
        });
        return this;
    }

    public static final class Impl {
        private Impl() {
        }

        /** Draws the view on a hardware layer while it animates. */
        public static void prepare(ViewPropertyAnimator animator) {
            animator.withLayer();
        }
    }
}
