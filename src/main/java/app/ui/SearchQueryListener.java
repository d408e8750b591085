package app.ui;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener
implements SearchView.m_2 {
    public final ToolbarDelegate owner;

    public SearchQueryListener(ToolbarDelegate toolbarDelegate) {
        this.owner = toolbarDelegate;
    }

    /**
     * Every text received here is pushed to the owner's querySubject. The other callback does
     * nothing.
     */
    @Override
    public final void a(String text) {
        this.owner.querySubject.onNext(text);
    }

    @Override
    public final void b() {
    }
}
