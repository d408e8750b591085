/*
 * Forces no-cache on every request unless the request is marked with X-Sumo-Cache-Control set to
 * use-cache. In that case the marker is stripped and cache use is left to OkHttp.
 */
package interceptor;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheControlInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        CacheControl.Builder cacheControl = new CacheControl.Builder();

        String customHeader = request.headers().get("X-Sumo-Cache-Control");
        if ("use-cache".equals(customHeader)) {
            requestBuilder.removeHeader("X-Sumo-Cache-Control");
        } else {
            cacheControl.noCache();
        }
        // An empty CacheControl clears the Cache-Control header, so only the noCache branch
        // changes caching.
        requestBuilder.cacheControl(cacheControl.build());

        return chain.proceed(requestBuilder.build());
    }
}
