package app.eventstore;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.ui2.ShareImageStore;
import app.util.function.ThrowingSupplier;

/**
 * Three captured values, two roles (as in ScreenshotCapture). As a supplier (store or maker,
 * context, bitmap): the bitmap is written to a new JPEG in the share folder and its content URI is
 * returned. As a store operation (store, per-source map, metrics builder): the dropped-event rows
 * (log source, reason code, count) are gathered per log source into the builder.
 */
public final class BoundFunction implements ThrowingSupplier<Object, IOException>, EventStore.DatabaseOperation {
    public final Object first;
    public final Object second;
    public final Object third;

    public BoundFunction(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object get() throws IOException {
        final Context context = (Context) second;
        final Bitmap bitmap = (Bitmap) third;
        // A random file name keeps one share from overwriting another.
        final File imageFile = new File(ShareImageStore.getShareImageDir(context), UUID.randomUUID().toString() + ".jpg");
        try (OutputStream out = new FileOutputStream(imageFile)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFile);
            }
        }
        throw new IOException("bitmap compression error");
    }

    @Override
    public final Object apply(Object o) {
        final Map<String, List<long[]>> bySource = (Map<String, List<long[]>>) second;
        final metrics.Metrics.Builder builder = (metrics.Metrics.Builder) third;
        final Cursor cursor = (Cursor) o;
        while (cursor.moveToNext()) {
            List<long[]> counts = bySource.get(cursor.getString(0));
            if (counts == null) {
                counts = new ArrayList<>();
                bySource.put(cursor.getString(0), counts);
            }
            counts.add(new long[]{cursor.getInt(1), cursor.getLong(2)});
        }
        builder.logSourceMetrics.addAll(bySource.entrySet());
        return builder.build();
    }
}
