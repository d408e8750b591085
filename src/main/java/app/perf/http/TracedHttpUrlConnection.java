/*
 * Wraps an HttpURLConnection so each operation also fills a shared NetworkMetricBuilder with start
 * time, method, response code, content type and length, and completion. Most accessors call
 * recordRequestMethod first, which stamps the start time the first time any of them runs.
 * Successful body access hands streams to TracedInputStream or TracedOutputStream with the same
 * builder and timer. An IOException from the connection passes timer and builder to a_2.p and is
 * then rethrown. The URL is recorded at construction.
 */
package app.perf.http;

import app.logging.Logger2;
import app.perf.metrics.NetworkMetricBuilder;
import app.perf.proto.RequestMetric;

import com.google.firebase.perf.util.Timer;
import com.google.protobuf.s_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class TracedHttpUrlConnection {

  public static final Logger2 LOGGER = Logger2.getInstance();

  public final HttpURLConnection connection;
  public final NetworkMetricBuilder metricsBuilder;
  public final Timer timer;

  /**
   * -1 marks not yet stamped. connect and recordRequestMethod set it once, and later calls keep
   * the first value.
   */
  public long connectStartMicros = -1L;
  /**
   * Stays -1 until getResponseCode or getResponseMessage first reads the timer; that reading also
   * becomes the metric's response-initiated time.
   */
  public long requestStartMicros = -1L;

  public TracedHttpUrlConnection(HttpURLConnection connection, Timer timer, NetworkMetricBuilder metricsBuilder) {
    this.connection     = connection;
    this.metricsBuilder = metricsBuilder;
    this.timer          = timer;

    metricsBuilder.setUrl(connection.getURL().toString());
  }

  @Override
  public final boolean equals(Object v) {
    // Equality is decided by the wrapped connection's equals against v; hashCode and toString also
    // come from the same connection.
    return this.connection.equals(v);
  }

  @Override
  public final int hashCode() {
    return this.connection.hashCode();
  }

  @Override
  public final String toString() {
    return this.connection.toString();
  }

  public final void connect() throws IOException {
    if (this.connectStartMicros == -1L) {
      this.timer.d();
      // The stamp is read after d() and reused as the metric start, so later calls never move it.
      this.connectStartMicros = this.timer.e;
      this.metricsBuilder.setStartTime(this.connectStartMicros);
    }
    try {
      this.connection.connect();
    } catch (IOException e) {
      com.google.android.gms.internal.measurement.a_2.p(this.timer, this.metricsBuilder, this.metricsBuilder);
      throw e;
    }
  }

  public final Object getContent() throws IOException {
    Timer timer = this.timer;

    this.recordRequestMethod();
    this.metricsBuilder.setResponseCode(this.connection.getResponseCode());

    try {
      Object content = this.connection.getContent();
      // Stream content is wrapped rather than finished here. Any other content gets its type,
      // length and response time set, and the metric is completed at once.
      if (content instanceof InputStream) {
        this.metricsBuilder.setContentType(this.connection.getContentType());
        return new TracedInputStream((InputStream) content, this.metricsBuilder, timer);
      } else {
        this.metricsBuilder.setContentType(this.connection.getContentType());
        this.metricsBuilder.setContentLength((long) this.connection.getContentLength());
        this.metricsBuilder.setResponseTime(timer.a());
        this.metricsBuilder.complete();
        return content;
      }
    } catch (IOException e) {
      com.google.android.gms.internal.measurement.a_2.p(timer, this.metricsBuilder, this.metricsBuilder);
      throw e;
    }
  }

  public final Object getContent(Class[] types) throws IOException {
    Timer timer = this.timer;

    this.recordRequestMethod();
    this.metricsBuilder.setResponseCode(this.connection.getResponseCode());

    try {
      Object content = this.connection.getContent(types);
      if (content instanceof InputStream) {
        this.metricsBuilder.setContentType(this.connection.getContentType());
        return new TracedInputStream((InputStream) content, this.metricsBuilder, timer);
      } else {
        this.metricsBuilder.setContentType(this.connection.getContentType());
        this.metricsBuilder.setContentLength((long) this.connection.getContentLength());
        this.metricsBuilder.setResponseTime(timer.a());
        this.metricsBuilder.complete();
        return content;
      }
    } catch (IOException e) {
      com.google.android.gms.internal.measurement.a_2.p(timer, this.metricsBuilder, this.metricsBuilder);
      throw e;
    }
  }

  public final InputStream getErrorStream() {
    HttpURLConnection connection = this.connection;
    NetworkMetricBuilder builder = this.metricsBuilder;

    this.recordRequestMethod();

    try {
      builder.setResponseCode(connection.getResponseCode());
    } catch (IOException e) {
      // A failed status read is only logged, so the error stream is still returned.
      LOGGER.logEmpty();
    }

    InputStream stream = connection.getErrorStream();
    if (stream != null) {
      return new TracedInputStream(stream, builder, this.timer);
    } else {
      // A null error stream, as when the request did not fail, is returned unwrapped.
      return stream;
    }
  }

  public final InputStream getInputStream() throws IOException {
    Timer timer = this.timer;

    this.recordRequestMethod();
    this.metricsBuilder.setResponseCode(this.connection.getResponseCode());

    // The content type is recorded before the stream is opened, so it is set even when opening
    // fails.
    this.metricsBuilder.setContentType(this.connection.getContentType());
    try {
      InputStream stream = this.connection.getInputStream();
      if (stream != null) {
        return new TracedInputStream(stream, this.metricsBuilder, timer);
      } else {
        return stream;
      }
    } catch (IOException e) {
      com.google.android.gms.internal.measurement.a_2.p(timer, this.metricsBuilder, this.metricsBuilder);
      throw e;
    }
  }

  public final OutputStream getOutputStream() throws IOException {
    Timer timer = this.timer;
    NetworkMetricBuilder metrics = this.metricsBuilder;

    // Unlike the read paths, this does not call recordRequestMethod, so writing the body alone
    // records neither start time nor method.
    try {
      OutputStream stream = this.connection.getOutputStream();
      if (stream != null) {
        return new TracedOutputStream(stream, metrics, timer);
      } else {
        return stream;
      }
    } catch (IOException e) {
      com.google.android.gms.internal.measurement.a_2.p(timer, metrics, metrics);
      throw e;
    }
  }

  public final int getResponseCode() throws IOException {
    Timer timer = this.timer;

    this.recordRequestMethod();

    NetworkMetricBuilder metricsBuilder = this.metricsBuilder;

    // Only the first call sets the response-initiated time; repeated status reads keep the first
    // stamp.
    if (this.requestStartMicros == -1L) {
      long responseTime = timer.a();
      this.requestStartMicros = responseTime;
      // Writes into the builder's proto message after r(); getResponseMessage repeats the same
      // write.
      s_2.a_2 protoBuilder = metricsBuilder.builder;
      protoBuilder.r();
      RequestMetric.setResponseInitiatedTime((RequestMetric) protoBuilder.j, responseTime);
    }

    try {
      int code = this.connection.getResponseCode();
      this.metricsBuilder.setResponseCode(code);
      return code;
    } catch (IOException e) {
      com.google.android.gms.internal.measurement.a_2.p(timer, this.metricsBuilder, this.metricsBuilder);
      throw e;
    }
  }

  public final String getResponseMessage() throws IOException {
    HttpURLConnection connection = this.connection;

    this.recordRequestMethod();

    NetworkMetricBuilder metricsBuilder = this.metricsBuilder;

    if (this.requestStartMicros == -1L) {
      long responseTime = this.timer.a();
      this.requestStartMicros = responseTime;
      s_2.a_2 protoBuilder = metricsBuilder.builder;
      protoBuilder.r();
      RequestMetric.setResponseInitiatedTime((RequestMetric) protoBuilder.j, responseTime);
    }

    try {
      String responseMessage = this.connection.getResponseMessage();
      // The message is read first, then the status code is read for the metric.
      this.metricsBuilder.setResponseCode(connection.getResponseCode());
      return responseMessage;
    } catch (IOException e) {
      com.google.android.gms.internal.measurement.a_2.p(this.timer, this.metricsBuilder, this.metricsBuilder);
      throw e;
    }
  }

  public final void recordRequestMethod() {
    if (this.connectStartMicros == -1L) {
      this.timer.d();
      this.metricsBuilder.setStartTime(this.timer.e);
      this.connectStartMicros = this.timer.e;
    }

    HttpURLConnection connection = this.connection;
    String method = connection.getRequestMethod();

    // A null method falls back on doOutput: true records POST, and false records GET.
    if (method != null) {
      this.metricsBuilder.setHttpMethod(method);
    } else if (connection.getDoOutput()) {
      this.metricsBuilder.setHttpMethod("POST");
    } else {
      this.metricsBuilder.setHttpMethod("GET");
    }
  }

}
