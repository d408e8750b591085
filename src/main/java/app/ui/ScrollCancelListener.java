/*
 * Adapter that feeds one ValueConsumer from two sources: Rx values, cast to Integer and passed on,
 * and scroll events, each of which becomes a new CancelAction(4).
 */
package app.ui;

import app.ui2.CancelAction;
import jp.lanvavex.sumo.app.contents.parts.view.ChildFocusCancelScrollView;

public final class ScrollCancelListener implements io.reactivex.rxjava3.functions.Consumer, ChildFocusCancelScrollView.OnScrollListener {
    public final app.util.function.ValueConsumer delegate;

    public ScrollCancelListener(app.util.function.ValueConsumer delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void accept(Object o) {
        // A non-Integer value throws ClassCastException here.
        delegate.accept((Integer) o);
    }

    @Override
    public final void onScroll() {
        delegate.accept(new CancelAction(4));
    }
}
