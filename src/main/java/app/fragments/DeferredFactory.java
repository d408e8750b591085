/*
 * Builds one of two objects on demand, chosen by kind. Kind 0 reads a bundled vote script from the
 * app assets and wraps it with a callback in a KantoVoteBridge. Any other kind builds a
 * PlayVideoInfo2 from a video id and a time. The untyped first and second fields must hold the
 * types that the chosen branch casts them to.
 */
package app.fragments;

import android.content.Context;

import app.errors.WrappedIOException;
import app.functions.Thunk;
import app.util.function.PairConsumer;

import com.bugsnag.android.c2_2;

import java.io.IOException;
import java.net.URI;

import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;
import jp.lanvavex.sumo.domain.video.VideoId;

import org.joda.time.DateTime;

public final class DeferredFactory implements Thunk {
    public final int kind; // 0 = KantoVoteBridge, otherwise LastPlayVideoInfo2.PlayVideoInfo2
    public final Object first;
    public final Object second;

    public DeferredFactory(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object f() {
        switch (kind) {
            case 0:
                final Context context = (Context) first;
                final PairConsumer<URI, String> callback = (PairConsumer<URI, String>) second;
                try {
                    // The javascript: prefix lets the bridge later run the script by passing it to
                    // WebView.loadUrl.
                    final String script = "javascript:" + c2_2.O(context.getResources().getAssets().open("html/jsi/kantoseishin_vote.js"));
                    return new KantoVoteBridge(script, callback);
                } catch (IOException e) {
                    // The checked IOException from opening the asset is rethrown unchecked, since
                    // f() declares no checked exceptions.
                    throw new WrappedIOException(e);
                }
            default:
                // 30 and the trailing null select the Kotlin constructor's default values
                return new LastPlayVideoInfo2.PlayVideoInfo2((VideoId) first, null, null, null, null, (DateTime) second);
        }
    }
}
