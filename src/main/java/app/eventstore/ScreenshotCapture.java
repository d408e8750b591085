package app.eventstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.TextureView;

import com.bugsnag.android.c2_2;

import java.util.Map;

import disposables.DisposeHelper;
import functional.Attempt;
import functional.CapturingFunction;
import functional.Empty;
import functional.SimpleFunction;
import metrics.Metrics;
import observable.CreateObservable;
import option.Option;
import option.Outcome;
import option.Sequence;
import reactive.EmitterSource;
import reactive.Receiver;
import reports.Report;
import app.ui2.BitmapScaler;
import screenshot.FileAction;
import screenshot.ScreenshotMaker;

/**
 * Serves two roles, and each method casts the fields its own way. For apply they hold the store, a
 * map, a metrics builder and the SQL text. For subscribe they hold the maker, the view, the report
 * and the file name.
 */
public final class ScreenshotCapture implements EventStore.Function, EmitterSource {
    public final Object owner;
    public final Object view;
    public final Object outputDir;
    public final String fileName;

    public ScreenshotCapture(ScreenshotMaker owner, TextureView view, Report outputDir, String fileName) {
        this.owner = owner;
        this.view = view;
        this.outputDir = outputDir;
        this.fileName = fileName;
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.owner;
        Map map = (Map) this.view;
        Metrics.Builder builder = (Metrics.Builder) this.outputDir;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The query text has no placeholders, so the empty array binds nothing.
        String[] selectionArgs = new String[0];
        return (Metrics) EventStore.withCursor(database.rawQuery(this.fileName, selectionArgs), new BoundFunction(eventStore, map, builder));
    }

    @Override
    public final void subscribe(CreateObservable.Emitter emitter) {
        ScreenshotMaker maker = (ScreenshotMaker) this.owner;
        TextureView textureView = (TextureView) this.view;
        Report report = (Report) this.outputDir;
        String name = this.fileName;
        Exception error;
        captured: {
            Empty done;
            try {
                Option bitmapOption;
                if (textureView instanceof TextureView) {
                    // Both capture paths target 854x480.
                    bitmapOption = Option.ofNullable(textureView.getBitmap(854, 480));
                } else {
                    // The drawing cache is enabled only while it is read, then switched back off.
                    textureView.setDrawingCacheEnabled(true);
                    bitmapOption = Option.ofNullable(textureView.getDrawingCache()).map(new BitmapScaler(854, 480, 0));
                    textureView.setDrawingCacheEnabled(false);
                }
                // A missing bitmap throws here and reaches the emitter as an error, never as a
                // null.
                Bitmap bitmap = (Bitmap) bitmapOption.map(new CapturingFunction(2, maker, textureView)).orElseThrow("create bitmap error");
                // Files already in the report directory get FileAction before the new file is
                // saved. A null listing skips this step.
                Option existingFiles = Option.ofNullable(ScreenshotMaker.directoryFor(report).listFiles()).map(new SimpleFunction(12));
                if (existingFiles instanceof Option.Some) {
                    ((Sequence) existingFiles.get()).forEach(new FileAction(0));
                }
                Context context = textureView.getContext();
                Uri uri = (Uri) ((Outcome) Attempt.of(new BoundFunction(maker, context, bitmap)).run()).value().orElseThrow("Bitmap generation error");
                // Recycled once the URI exists, so the bitmap must not be used after this line.
                bitmap.recycle();
                c2_2.V(report, name, uri);
                done = Empty.INSTANCE;
            } catch (Exception e) {
                error = e;
                break captured;
            }
            Receiver observer = emitter.observer;
            try {
                if (done == null) {
                    emitter.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
                } else if (!emitter.isDisposed()) {
                    observer.onNext(done);
                }
                // The emitter is disposed even if onComplete throws. The check below then finds it
                // disposed and drops that error.
                if (!emitter.isDisposed()) {
                    try {
                        observer.onComplete();
                    } finally {
                        DisposeHelper.dispose(emitter);
                    }
                }
                return;
            } catch (Exception e) {
                error = e;
            }
        }
        // Errors from capture or delivery are reported only while the emitter is not disposed.
        if (!emitter.isDisposed()) {
            emitter.onError(error);
        }
    }
}
