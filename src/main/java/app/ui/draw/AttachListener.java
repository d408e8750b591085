/*
 * Waits until the view is attached, then adds the FirstDrawListener as a draw listener and
 * unregisters itself. A detach first also unregisters it, so this listener then never adds the
 * draw listener.
 */
package app.ui.draw;

import android.view.View;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final FirstDrawListener drawListener;

    public AttachListener(FirstDrawListener drawListener) {
        this.drawListener = drawListener;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnDrawListener(drawListener);
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
    }
}
