/*
 * Fades a media controller view to a target alpha over 300 ms while snapping its horizontal
 * translation back to zero. It relays the animation's start, end and cancel events to sinks.
 */
package app.util2;

import android.view.View;

import java.lang.ref.Reference;

import jp.lanvavex.sumo.infra.widget.mediacontroller.MediaControllerView;

import androidx.core.view.ViewPropertyAnimatorListener;
import app.viewcompat.ViewAnimations;
import app.viewcompat.ViewPropertyHolder;

import app.ui2.DispatchingConsumer;
import app.ui2.EventConsumer;

import app.util.function.ValueConsumer;

import app.sinks.ValueSink;

public final class MediaControllerAnimator {
    public static void animate(MediaControllerView controllerView, float alpha, AnimationCallbacks callbacks) {
        ViewPropertyHolder viewPropertyHolder = ViewAnimations.animate(controllerView);
        Reference viewRef = viewPropertyHolder.viewRef;
        // The view is held through a Reference and read again before each direct step. If the
        // Reference has been cleared, that step is skipped, but the holder calls still run.
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().translationX(0.0f);
        }
        viewPropertyHolder.alpha(alpha);
        viewPropertyHolder.setDuration(300L);
        View view2 = (View) viewRef.get();
        if (view2 != null) {
            ViewPropertyHolder.Impl.prepare(view2.animate());
        }
        // Attached before start so that the start event also reaches the callbacks.
        viewPropertyHolder.setListener(callbacks);
        View view3 = (View) viewRef.get();
        if (view3 != null) {
            view3.animate().start();
        }
    }

    public static final class AnimationCallbacks implements ViewPropertyAnimatorListener {
        /**
         * cancelSink and endSink are not final and can be replaced by callers; startSink is fixed
         * at construction.
         */
        public ValueConsumer<View> cancelSink = new DispatchingConsumer(3);
        public ValueConsumer<View> endSink = new EventConsumer(6);
        public final ValueSink startSink = new ValueSink(7);

        @Override
        public final void onAnimationStart(View view) {
            this.startSink.accept(view);
        }

        @Override
        public final void onAnimationEnd(View view) {
            this.endSink.accept(view);
        }

        @Override
        public final void onAnimationCancel(View view) {
            this.cancelSink.accept(view);
        }
    }
}
