/*
 * Reuses its four fields in two unrelated ways according to the interface method called. apply
 * casts them to an event store, a map and a metrics builder, runs the stored string as a raw query
 * with no selection arguments and lets a bound function turn the cursor into a Metrics result.
 * subscribe casts them to an image store, a view and an activity. It captures the view as a
 * bitmap, deletes previously stored share images and converts the bitmap to a Uri. It then emits
 * one Unit and completes, or emits the first exception raised as an error.
 */
package app.eventstore;

import app.functions.ExtractorFunction;

import kotlin.Unit;

import app.dispatch.Observable;

import app.dispatch.Maybe;


import app.dispatch.Outcome;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.TextureView;

import com.bugsnag.android.c2_2;

import java.util.Map;

import functional.CapturingFunction;
import metrics.Metrics;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import app.callbacks.LifecycleActivity;
import app.ui2.BitmapScaler;
import screenshot.FileAction;
import app.ui2.ShareImageStore;

public final class ScreenshotCapture implements EventStore.DatabaseOperation, ObservableOnSubscribe {
    public final Object owner;
    public final Object view;
    public final Object outputDir;
    public final String fileName;

    public ScreenshotCapture(Object owner, Object view, Object outputDir, String fileName) {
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
        String[] selectionArgs = new String[0];
        return (Metrics) EventStore.tryWithCursor(database.rawQuery(this.fileName, selectionArgs), new BoundFunction(eventStore, map, builder));
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        ShareImageStore maker = (ShareImageStore) this.owner;
        TextureView textureView = (TextureView) this.view;
        LifecycleActivity report = (LifecycleActivity) this.outputDir;
        String name = this.fileName;
        Exception error;
        captured: {
            Unit done;
            try {
                Maybe bitmapOption;
                if (textureView instanceof TextureView) {
                    // A TextureView renders directly into a bitmap of the requested 854 by 480
                    // size, so the drawing cache is not involved on this path.
                    bitmapOption = Maybe.ofNullable(textureView.getBitmap(854, 480));
                } else {
                    // Other views are read through the drawing cache, enabled only around this
                    // read and then passed through BitmapScaler with the same 854 by 480 figures.
                    textureView.setDrawingCacheEnabled(true);
                    bitmapOption = Maybe.ofNullable(textureView.getDrawingCache()).map(new BitmapScaler(854, 480, 0));
                    textureView.setDrawingCacheEnabled(false);
                }
                // Throws with "create bitmap error" when no bitmap was obtained; the catch below
                // turns that into an onError instead of an emission.
                Bitmap bitmap = (Bitmap) bitmapOption.map(new CapturingFunction(2, maker, textureView)).getOrThrow("create bitmap error");
                Maybe existingFiles = Maybe.ofNullable(ShareImageStore.getShareImageDir(report).listFiles()).map(new ExtractorFunction(12));
                // Existing files are handed to FileAction only when the directory listing is
                // non-null, so an unreadable directory is skipped without error.
                if (existingFiles instanceof Maybe.Some) {
                    ((Observable) existingFiles.get()).forEach(new FileAction(0));
                }
                Context context = textureView.getContext();
                Uri uri = (Uri) ((Outcome) Outcome.of(new BoundFunction(maker, context, bitmap)).run()).value().getOrThrow("Bitmap generation error");
                // Recycled only after the Uri has been produced, because the generation step above
                // still reads the bitmap's pixels.
                bitmap.recycle();
                c2_2.V(report, name, uri);
                done = Unit.INSTANCE;
            } catch (Exception e) {
                error = e;
                // Leaving the labelled block skips the whole emission section and falls through to
                // the error delivery at the end.
                break captured;
            }
            io.reactivex.rxjava3.core.ObservableEmitter observer = emitter;
            try {
                if (done == null) {
                    emitter.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
                } else if (!emitter.isDisposed()) {
                    observer.onNext(done);
                }
                if (!emitter.isDisposed()) {
                    try {
                        observer.onComplete();
                    } finally {
                    }
                }
                return;
            } catch (Exception e) {
                error = e;
            }
        }
        // Once the subscriber has disposed, the error is dropped rather than delivered.
        if (!emitter.isDisposed()) {
            emitter.onError(error);
        }
    }
}
