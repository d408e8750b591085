/*
 * Tries to add the user's access token to every request, with no marker header needed. It uses the
 * same token lookup as AccessControlInterceptor.
 */
package interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.dispatch.Maybe;
import app.dispatch.SwitchConsumer;

public final class AccessTokenInterceptor implements Interceptor {
    public final Context context;

    public AccessTokenInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        Maybe<String> fetchAccessToken = AccessControlInterceptor.fetchAccessToken(context);
        SwitchConsumer updateHeaders = new SwitchConsumer(requestBuilder, 11);
        // With no token, the request proceeds unchanged.
        fetchAccessToken.ifPresent(updateHeaders);
        return chain.proceed(requestBuilder.build());
    }
}
