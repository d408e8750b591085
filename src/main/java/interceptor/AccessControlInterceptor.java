/*
 * Adds the logged-in user's access token only to requests marked with the header
 * X-Sumo-Access-Control set to access-token. The marker is removed before the request is sent.
 * fetchAccessToken is shared with AccessTokenInterceptor.
 */
package interceptor;

import android.content.Context;

import java.io.IOException;

import jp.lanvavex.sumo.domain.user.User;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.milevan.ValueProvider;
import app.dispatch.Maybe;
import app.ui.SwitchConsumer2;
import app.prinoro.UserRestorer;
import app.util.function.LineSeparators;

public final class AccessControlInterceptor implements Interceptor {
    public final Context context;

    public AccessControlInterceptor(Context context) {
        this.context = context;
    }

    // ログイン中のユーザーがアクセストークンを持つ場合のみ値を返す
    public static Maybe<String> fetchAccessToken(Context context) {
        Maybe maybe = new UserRestorer.UserStore(context).load();
        if (maybe instanceof Maybe.Some) {
            User user = (User) maybe.get();
            // When the mapper returns false for the token, the result is empty even though a user
            // is stored.
            if (!(Boolean) LineSeparators.MULTI_CASE_MAPPER.apply(user.getAccessToken())) {
                maybe = Maybe.empty();
            }
        } else {
            maybe = Maybe.empty();
        }
        return maybe.map(new ValueProvider(1));
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        final Request.Builder requestBuilder = request.newBuilder();
        String customHeader = request.headers().get("X-Sumo-Access-Control");
        // Any other value, or no marker, sends the request as it came, including a marker with a
        // different value.
        if ("access-token".equals(customHeader)) {
            requestBuilder.removeHeader("X-Sumo-Access-Control");
            Maybe<String> fetchAccessToken = fetchAccessToken(context);
            SwitchConsumer2 updateHeaders = new SwitchConsumer2(requestBuilder, 12);
            // Nothing is added when no token is available; the request still goes on.
            fetchAccessToken.ifPresent(updateHeaders);
        }

        return chain.proceed(requestBuilder.build());
    }
}
