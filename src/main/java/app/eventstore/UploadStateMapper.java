package app.eventstore;

import android.database.Cursor;

import app.eventstore.y_2;

/** Builds the upload state from the stored last upload time and the given time. */
public final class UploadStateMapper implements y_2.a_2 {

    public final long mTimeMillis;

    public UploadStateMapper(long t) {
        this.mTimeMillis = t;
    }

    @Override
    public final Object apply(Object arg0) {
        Cursor entry = (Cursor) arg0;

        // Expects at least one row; the LIMIT 1 query yields at most one.
        entry.moveToNext();

        return new y2.f_2(entry.getLong(0), this.mTimeMillis);
    }
}
