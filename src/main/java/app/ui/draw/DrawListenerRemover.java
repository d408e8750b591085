/*
 * Removes a FirstDrawListener from the view's tree observer on the next global layout, because
 * ViewTreeObserver does not allow removing a draw listener from inside onDraw, where the first
 * draw is detected.
 */
package app.ui.draw;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DrawListenerRemover implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FirstDrawListener drawListener;
    public final View targetView;

    public DrawListenerRemover(FirstDrawListener firstDrawListener, View view) {
        this.drawListener = firstDrawListener;
        this.targetView = view;
    }

    @Override
    public final void onGlobalLayout() {
        final FirstDrawListener firstDrawListener = this.drawListener;
        final View view = this.targetView;
        view.getViewTreeObserver().removeOnDrawListener(firstDrawListener);
    }
}
