/*
 * Serves many small callbacks from one class. The int kind picks a branch inside each interface
 * method, and kinds without their own case fall to a default. Errors passed in are turned into
 * error streams of SumoException or VideoErrorException. Activity results are tested by request
 * code, and extract names the device type from system features.
 */
package app.tasks;

import app.dispatch.Maybe;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.Observable;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import app.listeners.Selector;
import app.functions.Unit;
import app.tracking.DiagnosticReporter;
import app.errors.ErrorParser;
import errors.SumoException;
import app.eventstore.EventStore;
import app.flags.FeatureFlags;
import util.function.ThrowingBiFunction;
import util.function.ThrowingFunction;
import util.function.ThrowingPredicate;
import routing.UrlRequester;
import app.api.ErrorMapper;
import app.metrics.ProtoMessage;
import app.playback.PlayState;
import app.callbacks.ActivityResultEvent;
import app.transport.PayloadTransformer;

import java.io.IOException;
import java.net.URI;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask;
import jp.lanvavex.sumo.app.contents.parts.video.VideoErrorType;

public final class CallbackDispatcher implements platform.LibraryVersion.Extractor, EventStore.DatabaseOperation, FeatureFlags.Flag, PayloadTransformer, ThrowingPredicate, ThrowingFunction, Consumer, ThrowingBiFunction {
    // Selects which callback the shared methods perform.
    public final int kind;

    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        // Kind 8 reports the URL failure. Every other kind discards the value.
        switch (this.kind) {
            case 8: {
                final Throwable ex = (Throwable) o;
                DiagnosticReporter.sendDiagnosticReport("Unable to handle URL", ex, "LaunchExternalActivity");
                return;
            }
            default: {
                // A prepared play state needs no further handling.
                return;
            }
        }
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 1: {
                final Cursor cursor = (Cursor) o;
                // Returns a boxed Boolean: true when the query matched at least one row, false for
                // an empty cursor.
                return cursor.getCount() > 0;
            }
            case 3: {
                final ProtoMessage message = (ProtoMessage) o;
                try {
                    // The array is sized from getSerializedSize, so the message must write exactly
                    // that many bytes; otherwise the check below throws.
                    final int size = message.getSerializedSize(null);
                    final byte[] array = new byte[size];
                    final com.google.protobuf.i_2.a_2 output = new com.google.protobuf.i_2.a_2(array, size);
                    message.writeTo(output);
                    if (output.U() != 0) {
                        throw new IllegalStateException("Did not write as much data as expected.");
                    }
                    return array;
                } catch (IOException ex) {
                    // The IOException is wrapped as unchecked because apply cannot declare checked
                    // exceptions.
                    throw new RuntimeException(message.serializingExceptionMessage("byte array"), ex);
                }
            }
            case 4:
            case 5: {
                final ActivityResultEvent event = (ActivityResultEvent) o;
                // Kinds 4 and 5 share this mapping from the result's data to a URI.
                return (URI) UrlRequester.getUri(event.data).orNull();
            }
            case 9:
                return ((LaunchTask) o).build();
            case 10:
                // The Integer is not unboxed, so a null input reaches ofNullable without a
                // NullPointerException.
                return Maybe.ofNullable((Integer) o);
            case 12: {
                final Throwable ex = (Throwable) o;
                final VideoErrorType.VideoErrorException error;
                // Only the error itself and its direct cause are checked. An IOException wrapping
                // a VideoErrorException yields that inner exception; one nested two levels deep,
                // or any other error, becomes UNKNOWN_ERROR.
                if (ex instanceof VideoErrorType.VideoErrorException) {
                    error = (VideoErrorType.VideoErrorException) ex;
                } else if (ex.getCause() != null && ex.getCause() instanceof VideoErrorType.VideoErrorException) {
                    error = (VideoErrorType.VideoErrorException) ex.getCause();
                } else {
                    error = new VideoErrorType.VideoErrorException(VideoErrorType.UNKNOWN_ERROR);
                }
                return Observable.error(error);
            }
            case 13: {
                final boolean b = (Boolean) o;
                // Unboxing the Boolean means a null input throws NullPointerException here.
                return (Integer) Maybe.when(0, b).orElse(4);
            }
            case 15:
                // Kind 15 discards its input and always yields the same Unit constant.
                return Unit.UNIT;
            case 17: {
                // A failed feature-video request: the same error as the default, as a Single
                // (the request is a Single resumed with it).
                final Throwable ex = (Throwable) o;
                final SumoException parsed = ErrorParser.parse(ex);
                return io.reactivex.rxjava3.core.Single.error(parsed == null ? ErrorMapper.toSumoException(ex) : parsed);
            }
            // Covers every kind without its own case, for example 2 or 11. ErrorParser's result is
            // used when it finds one; a null result falls back to ErrorMapper's conversion of the
            // raw throwable.
            default: {
                final Throwable ex = (Throwable) o;
                final SumoException parsed = ErrorParser.parse(ex);
                return Observable.error(parsed == null ?
                        ErrorMapper.toSumoException(ex) :
                        parsed);
            }
        }
    }

    @Override
    public final String extract(final Context context) {
        // Checks run in a fixed order and the first match wins, so a device reporting both
        // television and watch features gives "tv". The automotive and embedded checks are guarded
        // by API level 23 and 26. With no match, the result is an empty string.
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (Build.VERSION.SDK_INT >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }

    @Override
    public final Object apply(Object o, Object o1) {
        // Ignores kind and the first argument and returns the second unchanged. A second argument
        // that is not a PlayState fails the cast.
        final PlayState playState = (PlayState) o1;
        return playState;
    }

    @Override
    public final boolean isEnabled() {
        // Reports disabled for every kind.
        return false;
    }

    @Override
    public final boolean test(Object o) {
        switch (this.kind) {
            case 6: {
                final ActivityResultEvent event = (ActivityResultEvent) o;
                boolean matches = false;
                // Kind 6 matches only when the request code equals the web callback id and the
                // extras, filtered by Selector(16), come back as a Maybe.Some. Any other result
                // gives false.
                if (event.requestCode == R.id.with_zenvero_selector_activity_web_callback) {
                    final Maybe value = event.extras().filter(new Selector(16));
                    if (value instanceof Maybe.Some) {
                        matches = true;
                    }
                }
                return matches;
            }
            case 7: {
                final ActivityResultEvent event = (ActivityResultEvent) o;
                return event.requestCode == R.id.ellaro_fetch_zenvero_callback;
            }
            // Every kind other than 6 and 7 accepts all values.
            default:
                return true;
        }
    }
}
