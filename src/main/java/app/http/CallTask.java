package app.http;

import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Runs an OkHttp call when called (blocking, on the caller's thread) and gives its response.
 * Kind 24 is the only kind.
 */
public final class CallTask implements Callable<Response> {
    public final Call call;
    public final int kind;

    public CallTask(Call call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public final Response call() throws Exception {
        return call.execute();
    }
}
