package app.eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.encoding.Encoding;
import app.metrics.EventDrop;
import app.time.Clock;
import app.transport.EventInternal;
import app.transport.TransportContext;

/**
 * Stand-in for the transport library's SQLite event store (the library is not served): only the
 * members that the app's merged callbacks name. Its tables are those the copied callbacks query:
 * events, event_payloads, event_metadata, transport_contexts, log_event_dropped and
 * global_log_event_state.
 */
public final class EventStore implements EventRepository {
    public static final Encoding DEFAULT_ENCODING = Encoding.of("proto");

    /** One step run against the database or over a cursor. */
    public interface DatabaseOperation {
        Object apply(Object o);
    }

    /** One name/value pair stored for an event. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public final Clock clock;
    public final EventStoreConfig config;
    public final SQLiteOpenHelper helper;

    public EventStore(Clock clock, EventStoreConfig config, SQLiteOpenHelper helper) {
        this.clock = clock;
        this.config = config;
        this.helper = helper;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** Runs the operation on the cursor and closes the cursor afterwards. */
    public static Object tryWithCursor(Cursor cursor, DatabaseOperation operation) {
        try {
            return operation.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The row id of the transport context, or null when it was never stored. */
    public static Long getTransportContextId(SQLiteDatabase db, TransportContext transportContext) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        List<String> args = new ArrayList<>();
        args.add(transportContext.getBackendName());
        args.add(String.valueOf(transportContext.getPriority().ordinal()));
        if (transportContext.getExtras() != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection.toString(),
                args.toArray(new String[0]), null, null, null);
        try {
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /** Up to limit events of the transport context, with their payloads. */
    public List<PersistedEvent> loadEvents(SQLiteDatabase db, TransportContext transportContext, int limit) {
        List<PersistedEvent> events = new ArrayList<>();
        Long contextId = getTransportContextId(db, transportContext);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms",
                        "payload_encoding", "payload", "code", "inline"}, "context_id = ?",
                new String[]{contextId.toString()}, null, null, null, String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                EventInternal.Builder builder = new EventInternal.Builder();
                builder.transportName = cursor.getString(1);
                builder.eventMillis = cursor.getLong(2);
                builder.uptimeMillis = cursor.getLong(3);
                String encoding = cursor.getString(4);
                builder.encoding = encoding == null ? DEFAULT_ENCODING : Encoding.of(encoding);
                builder.payload = cursor.getInt(7) != 0 ? cursor.getBlob(5) : readPayload(db, id);
                if (!cursor.isNull(6)) {
                    builder.code = cursor.getInt(6);
                }
                events.add(new StoredEvent(id, transportContext, builder.build()));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** Whether any event of the transport context is still stored. */
    public boolean hasPendingEventsFor(TransportContext transportContext) {
        SQLiteDatabase db = getDatabase();
        Long contextId = getTransportContextId(db, transportContext);
        if (contextId == null) {
            return false;
        }
        Cursor cursor = db.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
        try {
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }

    /** The next batch of stored events of the transport context (at most the configured size). */
    public List<PersistedEvent> loadBatch(TransportContext transportContext) {
        return loadEvents(getDatabase(), transportContext, config.getLoadBatchSize());
    }

    /** A payload too big for its row, put together from its parts in order. */
    private static byte[] readPayload(SQLiteDatabase db, long eventId) {
        Cursor cursor = db.query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            while (cursor.moveToNext()) {
                byte[] part = cursor.getBlob(0);
                out.write(part, 0, part.length);
            }
        } finally {
            cursor.close();
        }
        return out.toByteArray();
    }

    /** Adds count to the dropped events recorded for the log source and reason. */
    public void recordLogEventDropped(long count, EventDrop.Reason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        String[] key = {logSource, String.valueOf(reason.getNumber())};
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
            boolean exists;
            try {
                exists = cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
            if (exists) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[]{count, logSource, reason.getNumber()});
            } else {
                db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                        new Object[]{logSource, reason.getNumber(), count});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Clears the recorded dropped-event counts and starts a new metrics window. */
    public void resetClientMetrics() {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            db.delete("log_event_dropped", null, null);
            db.execSQL("UPDATE global_log_event_state SET last_metrics_upload_ms = ?", new Object[]{clock.getTime()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Records the events older than the configured age as dropped, then deletes them. */
    @Override
    public int cleanUp() {
        String[] oldest = {String.valueOf(clock.getTime() - config.getEventCleanUpAge())};
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", oldest);
            try {
                while (cursor.moveToNext()) {
                    recordLogEventDropped(cursor.getInt(0), EventDrop.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
                }
            } finally {
                cursor.close();
            }
            int deleted = db.delete("events", "timestamp_ms < ?", oldest);
            db.setTransactionSuccessful();
            return deleted;
        } finally {
            db.endTransaction();
        }
    }
}
