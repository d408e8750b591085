/*
 * Wraps an Apache HTTP response handler so the response time, the status, and any length and type
 * headers are recorded. The metric is completed before the wrapped handler sees the response.
 */
package app.perf.http;

import app.perf.metrics.NetworkMetricBuilder;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class TracedResponseHandler<T> implements ResponseHandler<T> {

  public final ResponseHandler<? extends T> delegate;
  public final Timer timer;
  public final NetworkMetricBuilder metricsBuilder;

  public TracedResponseHandler(ResponseHandler<? extends T> delegate, Timer timer, NetworkMetricBuilder metricsBuilder) {
    this.delegate = delegate;
    this.timer = timer;
    this.metricsBuilder = metricsBuilder;
  }

  @Override
  public final T handleResponse(HttpResponse response) throws IOException {
    // The timer is read on entry, so time spent in the wrapped handler is not counted, and any
    // exception from that handler comes after completion.
    this.metricsBuilder.setResponseTime(this.timer.a());
    this.metricsBuilder.setResponseCode(response.getStatusLine().getStatusCode());

    Long contentLength = HttpResponseUtils.getContentLength(response);
    // Missing length or type headers are skipped rather than written as null.
    if (contentLength != null) {
      this.metricsBuilder.setContentLength(contentLength);
    }

    String contentType = HttpResponseUtils.getContentType(response);
    if (contentType != null) {
      this.metricsBuilder.setContentType(contentType);
    }

    this.metricsBuilder.complete();
    return this.delegate.handleResponse(response);
  }

}
