/*
 * Forwards submitted search text to the owning ToolbarDelegate's querySubject and ignores text
 * changes.
 */
package app.ui;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener
implements SearchView.OnQueryTextListener {
    public final ToolbarDelegate owner;

    public SearchQueryListener(ToolbarDelegate toolbarDelegate) {
        this.owner = toolbarDelegate;
    }

    @Override
    public final boolean onQueryTextSubmit(String text) {
        this.owner.querySubject.onNext(text);
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String text) {
        return false;
    }
}
