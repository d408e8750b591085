package app.dispatch2;

import java.net.URL;

import encoding.EncoderConfig;

/**
 * Stand-in for the transport library's HTTP upload backend (the library is not served): the
 * settings, request and answer a library case of DispatchAdapter reads.
 */
public final class HttpTransportBackend {
    public final int readTimeout;
    public final DataEncoder dataEncoder;

    public HttpTransportBackend(int readTimeout, EncoderConfig config) {
        this.readTimeout = readTimeout;
        this.dataEncoder = new DataEncoder(config);
    }

    public static final class DataEncoder {
        public final EncoderConfig config;

        public DataEncoder(EncoderConfig config) {
            this.config = config;
        }
    }

    public static final class HttpRequest {
        public final URL url;
        public final Object requestBody;
        public final String apiKey;

        public HttpRequest(URL url, Object requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
