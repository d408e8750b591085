package dispatch;

import android.content.Context;
import android.net.Uri;

import java.net.URI;

import app.dispatch.Maybe;
import app.functions.UnaryFunction;

import jp.lanvavex.sumo.R;

/**
 * Small functions picked by kind: 6 a path with the drawer item it belongs to; 11 an Android Uri as a URI; 12 the push topic of the
 * spoiler-free switch (its preference key); 13 a help-centre page (path /hc...) of a link, or
 * nothing. Other kinds belong to callers not joined yet and throw.
 */
public final class CommonFunctions implements UnaryFunction {
    public final int kind;

    public CommonFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 6:
                // The rankings page belongs to the fighting-spirit item of the drawer.
                return new app.functions.Pair<>(value, R.id.kantoseishin);
            case 11:
                return URI.create(((Uri) value).toString());
            case 12:
                return ((Context) value).getString(R.string.preference_key_spoiler_free);
            case 13: {
                final URI uri = (URI) value;
                final String path = uri.getPath();
                return Maybe.when(uri, path != null && path.startsWith("/hc"));
            }
            default:
                throw new IllegalArgumentException("CommonFunctions kind " + kind);
        }
    }
}
