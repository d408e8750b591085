package jp.lanvavex.sumo.domain.auth;

import android.content.Context;

import app.functions.MappingFunction2;
import app.net.RequestConfig;
import app.prinoro.UserRestorer;
import app.ui.SwitchConsumer2;

import java.net.URI;

import okhttp3.Headers;

/**
 * A request made for the signed-in user: the headers of AuthHeaders.createHeaders, then the stored
 * user's access token (none when no user is stored).
 */
public final class AuthRequestFactory {

    public static RequestConfig create(Object host, URI uri) {
        Context context = (Context) host;
        Headers.Builder headers = AuthHeaders.createHeaders(context, uri).headers.newBuilder();
        new UserRestorer.UserStore(context).load().map(new MappingFunction2(25)).ifPresent(new SwitchConsumer2(headers, 11));
        return new RequestConfig(headers.build(), uri);
    }
}
