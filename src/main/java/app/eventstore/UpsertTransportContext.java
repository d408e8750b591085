/*
 * Stores the next request time for a transport context. It updates the row matched by backend name
 * and priority, or inserts a new row when no row matched.
 */
package app.eventstore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.mapping.PriorityMapping;
import app.transport.TransportContext;

public final class UpsertTransportContext implements EventStore.DatabaseOperation {
    public final long nextRequestMs;
    public final TransportContext context;
    public UpsertTransportContext(long nextRequestMs, TransportContext context) {
        this.nextRequestMs = nextRequestMs;
        this.context = context;
    }

    @Override
    public final Object apply(Object db) {
        SQLiteDatabase database = (SQLiteDatabase) db;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", (Long) this.nextRequestMs);
        // Priority is converted to an integer by PriorityMapping, so the lookup and the insert use
        // the same number.
        String[] whereArgs = new String[]{context.getBackendName(), String.valueOf(PriorityMapping.toInt(context.getPriority()))};
        long updatedRows = (long) database.update(
                "transport_contexts",
                values,
                "backend_name = ? and priority = ?",
                whereArgs);

        // When no row was updated, the same values get the key columns added and are inserted, so
        // the new row holds all three fields. Null is returned in both cases.
        if (!(updatedRows >= 1)) {
            values.put("backend_name", context.getBackendName());
            values.put("priority", Integer.valueOf(PriorityMapping.toInt(context.getPriority())));
            database.insert("transport_contexts", null, values);
        }

        return null;
    }
}
