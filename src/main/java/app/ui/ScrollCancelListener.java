package app.ui;

import app.ui2.CancelAction;
import jp.lanvavex.sumo.app.contents.parts.view.ChildFocusCancelScrollView;

/**
 * Both accepted Integers and scroll events go to the same delegate, so it must handle either value
 * type.
 */
public final class ScrollCancelListener implements io.reactivex.rxjava3.functions.Consumer, ChildFocusCancelScrollView.OnScrollListener {
    public final s9.d_2 delegate;

    public ScrollCancelListener(s9.d_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void accept(Object o) {
        delegate.a((Integer) o);
    }

    @Override
    public final void onScroll() {
        delegate.a(new CancelAction(4));
    }
}
