/*
 * Turns each cursor row into an event through a builder and appends it to the shared list, tagged
 * with its row id and the callback. When a row does not hold its payload inline, the bytes are
 * fetched from the event_payloads table instead. apply returns null and writes its output into the
 * list passed to the constructor, so callers read that list after apply returns.
 */
package app.eventstore;

import android.database.Cursor;

import app.eventstore.b_2;
import app.eventstore.j_2;
import app.eventstore.y_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Maps event database rows to persisted events and collects them. */
public final class EventRowMapper implements y_2.a_2 {

    public final y_2 store;
    public final List mEvents;
    public final v2.s_2 mCallback;

    public EventRowMapper(y_2 store, ArrayList events, v2.s_2 callback) {
        this.store = store;
        this.mEvents = events;
        this.mCallback = callback;
    }

    @Override
    public final Object apply(Object arg0) {
        Cursor cursor = (Cursor) arg0;

        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // A nonzero column 7 means the payload sits in this row, with the encoding in column 4
            // and the bytes in column 5.
            boolean inline = cursor.getInt(7) != 0;

            v2.h_2.a_2 builder = new v2.h_2.a_2();
            builder.f = new HashMap<>();
            builder.d(cursor.getString(1));
            builder.d = cursor.getLong(2);
            builder.e = cursor.getLong(3);

            if (inline) {
                String encoding = cursor.getString(4);
                // A null encoding falls back to y_2.n.
                builder.c(new v2.m_2(encoding == null ? y_2.n : new s2.b_2(encoding), cursor.getBlob(5)));
            } else {
                // Payloads that are not stored inline are read from the payload table.
                String encoding = cursor.getString(4);
                // Payload rows for this event id are queried ordered by sequence_num, so the
                // chunks come back in sequence order.
                byte[] blob = (byte[]) y_2.M(this.store.x().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num"), new j_2(1));
                builder.c(new v2.m_2(encoding == null ? y_2.n : new s2.b_2(encoding), blob));
            }

            // Column 6 is optional; when it is NULL, builder.b keeps whatever value it already
            // had.
            if (!cursor.isNull(6)) {
                builder.b = cursor.getInt(6);
            }

            v2.h_2 event = builder.b();

            mEvents.add(new b_2(id, this.mCallback, event));
        }

        return null;
    }
}
