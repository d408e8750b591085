/*
 * Runs two actions on the main thread once, just before the view's first draw. The pre-draw
 * callback takes the view out of viewRef so that only the first call acts, unregisters itself, and
 * queues both actions.
 */
package app.ui.draw;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.a2_2;

import java.util.concurrent.atomic.AtomicReference;

import metrics.PreDrawTask;

public final class PreDrawRunner implements ViewTreeObserver.OnPreDrawListener {
    @SuppressLint("ThreadPoolCreation")
    public final Handler handler;
    public final AtomicReference<View> viewRef;
    public final Runnable firstAction;
    public final Runnable secondAction;

    public PreDrawRunner(View v, PreDrawTask first, a2_2 second) {
        this.handler = new Handler(Looper.getMainLooper());
        this.viewRef = new AtomicReference<>(v);
        this.firstAction = first;
        this.secondAction = second;
    }

    @Override
    public final boolean onPreDraw() {
        final View view = this.viewRef.getAndSet(null);
        if (view == null) {
            return true;
        }

        view.getViewTreeObserver().removeOnPreDrawListener(this);

        final Handler handler = this.handler;
        handler.post(this.firstAction);
        // Posted at the front of the queue, secondAction runs before firstAction even though it is
        // posted later.
        handler.postAtFrontOfQueue(this.secondAction);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
