/*
 * Adds locale, app version, platform and time-zone headers to every request, plus a user agent
 * when one was found.
 */
package interceptor;

import android.content.Context;

import java.io.IOException;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.callbacks2.ActionConsumer;
import app.dispatch.Maybe;
import app.net.UserAgentProvider;
import app.util2.LocaleHelper;

public final class HeaderInterceptor implements Interceptor {
    public final Context context;
    public final Maybe<String> userAgent;

    public HeaderInterceptor(Context context) {
        this.context = context;
        // The user agent is looked up once, when the interceptor is built, and reused for every
        // request.
        this.userAgent = UserAgentProvider.fetchUserAgent(context);
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // addHeader appends, so a request that already has one of these names ends up with two
        // values. Time-Zone is the default zone ID, for example Asia/Tokyo.
        final Request.Builder requestBuilder = request.newBuilder()
                .addHeader("Accept-Language", LocaleHelper.currentLocale(this.context).toLanguageTag())
                .addHeader("X-Sumo-Version", "1.10.11")
                .addHeader("X-Sumo-App-Platform", "android-google-play")
                .addHeader("Time-Zone", TimeZone.getDefault().getID());
        final ActionConsumer updateHeader = new ActionConsumer(requestBuilder, 10);
        userAgent.ifPresent(updateHeader);
        return chain.proceed(requestBuilder.build());
    }
}
