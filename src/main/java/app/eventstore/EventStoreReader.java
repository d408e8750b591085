/*
 * Holds three untyped slots whose meaning depends on the method called. apply turns a cursor of
 * dropped-event counts into client metrics, together with the stored upload state, the database
 * size and a value from store.m. then stores a messaging token in shared preferences and
 * broadcasts it when it differs from the cached one. f writes a bitmap to a share file and returns
 * its content URI. Callers must fill first, second and third with the types that the chosen method
 * casts them to.
 */
package app.eventstore;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.google.firebase.messaging.FirebaseMessaging;

import app.eventstore.e_2;
import app.eventstore.y_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui2.ShareImageStore;

public final class EventStoreReader implements y_2.a_2, com.google.android.gms.tasks.SuccessContinuation, app.functions.Thunk {

    /**
     * Holds the y_2 store for apply and the FirebaseMessaging instance for then; f does not read
     * it.
     */
    public final Object first;
    /**
     * Holds the pending-reasons map for apply, the Firebase app string for then, and the Context
     * for f.
     */
    public final Object second;
    /**
     * Holds the metrics builder for apply, the cached token for then (which may be null), and the
     * Bitmap for f.
     */
    public final Object third;

    public EventStoreReader(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Collects dropped-event counts, the upload state and the storage size into client metrics. */
    @Override
    public final Object apply(Object arg0) {
        y_2 store = (y_2) this.first;
        Map mUnsafePendingReasons = (Map) this.second;
        y2.a_2.a_3 metrics = (y2.a_2.a_3) this.third;
        Cursor cursor = (Cursor) arg0;

        // In each row, column 0 is a log source, column 1 a reason code and column 2 a count. For
        // example, rows ("a",2,5) and ("a",4,1) give "a" mapped to [(5, CACHE_FULL), (1,
        // MAX_RETRIES_REACHED)].
        while (cursor.moveToNext()) {
            String string = cursor.getString(0);
            int code = cursor.getInt(1);
            app.metrics.EventDrop.Reason reason = app.metrics.EventDrop.Reason.REASON_UNKNOWN;

            if (code == 0) {
                reason = app.metrics.EventDrop.Reason.REASON_UNKNOWN;
            } else if (code == 1) {
                reason = app.metrics.EventDrop.Reason.MESSAGE_TOO_OLD;
            } else if (code == 2) {
                reason = app.metrics.EventDrop.Reason.CACHE_FULL;
            } else if (code == 3) {
                reason = app.metrics.EventDrop.Reason.PAYLOAD_TOO_BIG;
            } else if (code == 4) {
                reason = app.metrics.EventDrop.Reason.MAX_RETRIES_REACHED;
            } else if (code == 5) {
                reason = app.metrics.EventDrop.Reason.INVALID_PAYLOD;
            } else if (code == 6) {
                reason = app.metrics.EventDrop.Reason.SERVER_ERROR;
            } else {
                // Codes outside 0 to 6 are logged and counted as REASON_UNKNOWN instead of
                // failing.
                z2.a_2.a("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(code));
                reason = app.metrics.EventDrop.Reason.REASON_UNKNOWN;
            }

            long count = cursor.getLong(2);

            // The map is filled in place, so entries already in the passed map are kept and new
            // rows are appended to their lists.
            if (!mUnsafePendingReasons.containsKey(string)) {
                mUnsafePendingReasons.put(string, new ArrayList());
            }

            ((List) mUnsafePendingReasons.get(string)).add(new y2.c_2(count, reason));
        }

        for (Map.Entry next : (Set<Map.Entry>) mUnsafePendingReasons.entrySet()) {
            // Each source's list is wrapped as unmodifiable before it goes into the metrics.
            y2.d_2 logSource = new y2.d_2((String) next.getKey(), Collections.unmodifiableList((List) next.getValue()));

            metrics.b.add(logSource);
        }

        // The value from store.j.a() is handed to UploadStateMapper together with the stored last
        // upload time.
        long b = store.j.a();
        SQLiteDatabase database = store.x();

        // endTransaction sits in finally, so the transaction is closed even if the query throws.
        database.beginTransaction();
        y2.f_2 stateOrNull;
        try {
            stateOrNull = (y2.f_2) y_2.M(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new UploadStateMapper(b));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        metrics.a = stateOrNull;

        // The database size is page_count times page_size; for example, 100 pages of 4096 bytes
        // give 409600 bytes.
        long simpleQueryForLong = store.x().compileStatement("PRAGMA page_count").simpleQueryForLong();

        y2.e_2 size = new y2.e_2(simpleQueryForLong * store.x().compileStatement("PRAGMA page_size").simpleQueryForLong(), e_2.a.b);
        y2.b_2 maxByteSize = new y2.b_2(size);

        metrics.c = maxByteSize;
        metrics.d = store.m.get();

        // The returned metrics hold an unmodifiable view of the sources list.
        return new y2.a_2(metrics.a, Collections.unmodifiableList(metrics.b), metrics.c, metrics.d);
    }

    /** Stores the new token and broadcasts it when it differs from the cached one. */
    @Override
    public final com.google.android.gms.tasks.Task then(Object arg0) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.first;
        String firebaseApp = (String) this.second;
        com.google.firebase.messaging.a_2.a_3 cachedToken = (com.google.firebase.messaging.a_2.a_3) this.third;
        String string = (String) arg0;
        com.google.firebase.messaging.a_2 tokenStore = FirebaseMessaging.c(messaging.d);
        g6.e_2 appInstance = messaging.a;

        appInstance.a();

        // The default app uses an empty key prefix; any other app uses appInstance.d().
        String persistenceKey = "[DEFAULT]".equals(appInstance.b) ? "" : appInstance.d();
        String appVersion = messaging.k.a();

        // Locking tokenStore keeps this write from interleaving with other code that locks the
        // same store.
        synchronized (tokenStore) {
            long currentTimeMillis = System.currentTimeMillis();
            String str = null;

            try {
                JSONObject json = new JSONObject();

                json.put("token", string);
                json.put("appVersion", appVersion);
                json.put("timestamp", currentTimeMillis);
                str = json.toString();
            } catch (JSONException jSONException) {
                jSONException.toString();
            }

            if (str != null) {
                SharedPreferences.Editor edit = tokenStore.a.edit();

                // The key is the prefix, then "|T|", the second slot and "|*"; commit writes
                // synchronously before the broadcast check.
                edit.putString(persistenceKey + "|T|" + firebaseApp + "|*", str);
                edit.commit();
            }
        }

        // A broadcast happens only when there is no cached token or the token has changed, and
        // only for the default app.
        if (cachedToken == null || !string.equals(cachedToken.a)) {
            g6.e_2 defaultApp = messaging.a;

            defaultApp.a();

            if ("[DEFAULT]".equals(defaultApp.b)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.a();
                }

                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", string);
                new f7.k_2(messaging.d).c(intent);
            }
        }

        // The task always succeeds with the token just received.
        return com.google.android.gms.tasks.Tasks.forResult(string);
    }

    /** Writes the bitmap to a shared JPEG file and returns its content URI. */
    @Override
    public final Object f() {
        try {
            Context context = (Context) this.second;
            Bitmap bitmap = (Bitmap) this.third;

            // A random UUID name keeps each share image in its own new file.
            File imageFile = new File(ShareImageStore.getShareImageDir(context), UUID.randomUUID().toString() + ".jpg");

            try (OutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                // If compress returns false, try-with-resources closes the stream and an
                // IOException follows.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                    fileOutputStream.flush();
                    // The authority string must match the FileProvider authority the app
                    // configures, or getUriForFile throws.
                    return FileProvider.getUriForFile(context, "jp.lanvavex.sumo.fileprovider", imageFile);
                }
            }

            throw new IOException("bitmap compression error");
        } catch (Throwable thrown) {
            // The original Throwable is rethrown unwrapped, so checked exceptions such as
            // IOException leave f without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked at run
        // time. The method never returns normally; its return type only lets callers write throw.
        throw (T) thrown;
    }
}
