/*
 * Removes stored events older than a cutoff time. It first counts the affected events per
 * transport name and passes that cursor to a callback on the store.
 */
package app.eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.cursors.CursorCallbacks;

public final class DeleteExpiredEvents implements EventStore.DatabaseOperation {
    public final EventStore store;
    public final long cutoffMs;
    public DeleteExpiredEvents(EventStore store, long cutoffMs) {
        this.store = store;
        this.cutoffMs = cutoffMs;
    }

    @Override
    public final Object apply(Object db) {
        SQLiteDatabase database = (SQLiteDatabase) db;
        EventStore store = this.store;
        String cutoff = String.valueOf(this.cutoffMs);
        store.getClass();
        String[] params = {cutoff};
        // The count uses the same condition and the same bound cutoff as the delete below, so it
        // covers the rows about to be removed.
        Cursor cursor = database.rawQuery(
                "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                params);
        EventStore.tryWithCursor(cursor, new CursorCallbacks(store, 1));
        // Returns the number of deleted rows as the operation's result.
        return database.delete("events", "timestamp_ms < ?", params);
    }
}
