package com.bugsnag.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.dispatch.Maybe;
import app.ellaro.EllaroCategory;
import app.tracking.TrackingAction;
import app.tracking.TrackingCategory;
import app.tracking.TrackingItem;

/**
 * The app's own small helpers that the build merged into this package: the tracking items of
 * following and unfollowing, reading an asset, and the fatal-error check of the disposables.
 */
public final class c2_2 {

    private c2_2() {
    }

    /** The tracking category of a favourites tab. */
    public static TrackingCategory E(EllaroCategory category) {
        switch (category) {
            case Mivibex:
                return TrackingCategory.ELLARO_MIVIBEX;
            case Heya:
                return TrackingCategory.ELLARO_HEYA;
            default:
                return TrackingCategory.ELLARO_BIRTHPLACE;
        }
    }

    /** The tracking item of following the wrestler, stable or birthplace with this id. */
    public static TrackingItem y(EllaroCategory category, long id) {
        return new TrackingItem(E(category), TrackingAction.FOLLOW, Maybe.of(String.valueOf(id)), Maybe.none());
    }

    /** The tracking item of unfollowing the wrestler, stable or birthplace with this id. */
    public static TrackingItem z(EllaroCategory category, long id) {
        return new TrackingItem(E(category), TrackingAction.UNFOLLOW, Maybe.of(String.valueOf(id)), Maybe.none());
    }

    /** Reads the whole stream as UTF-8 text and closes it. */
    public static String O(InputStream input) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = input.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            input.close();
        }
    }

    /**
     * Whether the caller runs on the main thread. If not, the observer is given an empty
     * disposable and an IllegalStateException, and false is returned.
     */
    public static boolean r(io.reactivex.rxjava3.core.Observer<?> observer) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            return true;
        }
        observer.onSubscribe(io.reactivex.rxjava3.disposables.Disposable.empty());
        observer.onError(new IllegalStateException(
                "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
        return false;
    }

    /**
     * Rethrows an error that must not be swallowed (a VM error, thread death or a linkage error);
     * any other throwable is left for the caller to collect.
     */
    public static void a0(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    /**
     * Opens the share sheet with the text and the image at the content URI; the receiving app may
     * read the image.
     */
    public static void V(android.app.Activity activity, String text, android.net.Uri imageUri) {
        final android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        intent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(android.content.Intent.createChooser(intent, null));
    }
}
