/*
 * Filters a cursor-backed adapter on the Filter's worker thread, with results published back on
 * the UI thread. performFiltering asks the adapter's client for a cursor matching the text, and
 * publishResults hands a cursor it does not already hold back to the adapter. The adapter passed
 * in must also be a t1_2, and a CursorOwner for publishing, or the casts throw.
 */
package app.cursorfilter;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.t1_2;

public final class CursorFilter extends Filter {
    public final CursorHost adapter;

    public CursorFilter(final CursorHost adapter) {
        this.adapter = adapter;
    }

    @Override
    public CharSequence convertResultToString(final Object o) {
        return ((t1_2) this.adapter).d((Cursor) o);
    }

    @Override
    public FilterResults performFiltering(final CharSequence charSequence) {
        final t1_2 client = (t1_2) this.adapter;
        Cursor cursor = null;
        String string;
        // A null constraint is queried as the empty string rather than skipped.
        if (charSequence == null) {
            string = "";
        }
        else {
            client.getClass();
            string = charSequence.toString();
        }
        final View view = client.s;
        // Queries only when the view and its window are both visible (0 is View.VISIBLE);
        // otherwise the results stay empty.
        if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
            try {
                cursor = client.h(client.t, string);
                if (cursor != null) {
                    // runs the query here, on the filtering thread
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A query that throws is treated as no result instead of failing the filter
                // thread.
                cursor = null;
            }
        }
        final FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        }
        else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public void publishResults(final CharSequence charSequence, final FilterResults filterResults) {
        final Cursor cursor = ((CursorOwner) this.adapter).cursor;
        final Object values = filterResults.values;
        // Null results and the cursor already held are skipped, so an unchanged cursor is not
        // passed to c again.
        if (values != null && values != cursor) {
            Cursor newCursor = (Cursor) values;
            ((t1_2) this.adapter).c(newCursor);
        }
    }



    public interface CursorHost {}
}
