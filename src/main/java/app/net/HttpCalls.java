/*
 * Sends an HTTP POST with OkHttp and returns the answer as an RxJava Single. postRequest builds
 * the request from a RequestConfig, runs the blocking call on the given scheduler and wraps each
 * subscriber in ResponseObserver, which turns 5xx answers into errors. post then raises codes of
 * 400 and above and delivers the result on the main thread.
 */
package app.net;


import app.errors.AppException;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import app.functions.ThunkFactory;
import app.functions.LazyValue;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


public final class HttpCalls {

    public static final Logger logger
            = LoggerFactory.getLogger(HttpCalls.class);

    public static io.reactivex.rxjava3.core.Single postRequest(
            RequestSpec spec, RequestBody body,
            io.reactivex.rxjava3.core.Scheduler scheduler, boolean clearClient) {

        OkHttpClient client = HttpClients.getClient(clearClient);
        // The spec must be a RequestConfig; any other RequestSpec fails here with a
        // ClassCastException.
        RequestConfig config = (RequestConfig) spec;
        Request.Builder requestBuilder = new Request.Builder()
                .headers(config.headers)
                .cacheControl(config.cacheControl);
        URI uri = config.uri;
        URL url;
        try {
            url = uri.toURL();
        } catch (MalformedURLException mfe) {
            // A URI with no URL form is reported as an IllegalArgumentException that carries the
            // URI text, with the original exception as its cause.
            String message = String.format("%s uri : %s",
                    mfe.getMessage(), uri.toString());
            throw new IllegalArgumentException(message, mfe);
        }
        Request request = requestBuilder.url(url).post(body).build();
        Call call = client.newCall(request);

        LazyValue responded = ThunkFactory.wrap(call::execute);

        // The call runs synchronously on the scheduler's thread. OkHttp executes a Call only once,
        // so the returned Single should be subscribed only once.
        io.reactivex.rxjava3.core.Single rx = io.reactivex.rxjava3.core.Single.fromCallable(call::execute)
                .subscribeOn(scheduler);
        final io.reactivex.rxjava3.core.Single<Response> observable =
                new io.reactivex.rxjava3.internal.operators.single.SingleLift(
                rx,
                        ResponseObserver::new);
        return observable;
    }

    /**
     * Posts the body (already encoded in the given format) on the io scheduler; the format only
     * says how the body was built. The answer comes back on the main thread, an answer of 400 or
     * above as the app's exception for it (as the API client's non-strict errors).
     */
    public static io.reactivex.rxjava3.core.Single post(RequestSpec spec, RequestBody body,
            app.requests.RequestFormat format, boolean clearClient) {
        // ResponseObserver never passes on codes of 500 or above, so this check catches 400 to
        // 499. A 404 becomes the app's exception, while a 302 passes through because the client
        // doesn't follow redirects.
        return postRequest(spec, body, io.reactivex.rxjava3.schedulers.Schedulers.io(), clearClient).map(response -> {
            if (((Response) response).code() >= 400) {
                throw SumoExceptionConstants.fromResponse((Response) response);
            }
            return response;
        }).observeOn(app.scheduler3.AndroidSchedulers.getScheduler());
    }

    public static final class RequestFailure extends AppException {

        public RequestFailure(Throwable cause) {
            super(cause.getMessage(), cause);
        }
    }
}
