/*
 * Runs an action once on the main thread after a view's first draw. The draw callback clears
 * viewRef, so later draws return at once. It then schedules its own removal through
 * DrawListenerRemover and posts the action at the front of the main queue, ahead of messages
 * already waiting.
 */
package app.ui.draw;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;


public final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    @SuppressLint("ThreadPoolCreation")
    public final Handler handler;
    public final AtomicReference<View> viewRef;
    public final Runnable action;

    public FirstDrawListener(View v, java.lang.Runnable r) {
        this.handler = new Handler(Looper.getMainLooper());
        this.viewRef = new AtomicReference<>(v);
        this.action = r;
    }

    @Override
    public final void onDraw() {
        final View view = this.viewRef.getAndSet(null);
        if (view == null) {
            return;
        }

        final ViewTreeObserver viewObserver = view.getViewTreeObserver();
        viewObserver.addOnGlobalLayoutListener(new DrawListenerRemover(this, view));
        this.handler.postAtFrontOfQueue(this.action);
    }
}
