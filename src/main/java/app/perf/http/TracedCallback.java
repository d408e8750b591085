/*
 * Wraps an OkHttp callback so each call's outcome is recorded in a network metric before the
 * wrapped callback runs. The builder is created from the tracer at construction, and
 * requestStartMicros is supplied by whoever enqueues the call.
 */
package app.perf.http;

import app.perf.metrics.NetworkMetricBuilder;
import app.perf.transport.PerfTracer;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class TracedCallback implements Callback {

  public final Callback delegate;
  public final NetworkMetricBuilder metricsBuilder;
  public final long requestStartMicros;
  public final Timer timer;

  public TracedCallback(Callback delegate, PerfTracer tracer, Timer timer, long requestStartMicros) {
    this.delegate = delegate;
    this.metricsBuilder = new NetworkMetricBuilder(tracer);
    this.requestStartMicros = requestStartMicros;
    this.timer = timer;
  }

  @Override
  public final void onFailure(Call call, IOException e) {
    Request request = call.request();
    NetworkMetricBuilder metricsBuilder = this.metricsBuilder;

    // URL and method are recorded only when the request and those fields are present, so a partial
    // request still produces a metric.
    if (request != null) {
      HttpUrl url = request.url();
      if (url != null) {
        metricsBuilder.setUrl(url.url().toString());
      }

      String method = request.method();
      if (method != null) {
        metricsBuilder.setHttpMethod(method);
      }
    }

    metricsBuilder.setStartTime(this.requestStartMicros);
    com.google.android.gms.internal.measurement.a_2.p(this.timer, this.metricsBuilder, this.metricsBuilder);
    // The wrapped callback runs last, after the metric has been handed off.
    this.delegate.onFailure(call, e);
  }

  @Override
  public final void onResponse(Call call, Response response) throws IOException {
    long now = this.timer.a();

    // The timer's current reading and the start time are passed along with the response. The
    // delegate then receives the same response.
    FirebasePerfOkHttpClient.a(response, this.metricsBuilder, this.requestStartMicros, now);
    this.delegate.onResponse(call, response);
  }

}
