/*
 * Holds the headers and target URI for a POST sent by HttpCalls. Cache control is always
 * FORCE_NETWORK, so a cached answer is never used.
 */
package app.net;

import java.net.URI;

import okhttp3.CacheControl;
import okhttp3.Headers;

public final class RequestConfig implements RequestSpec {

    public final Headers headers;
    public final URI uri;
    public final CacheControl cacheControl;

    public RequestConfig(Headers headers, URI uri) {
        this.headers = headers;
        this.uri = uri;
        this.cacheControl = CacheControl.FORCE_NETWORK;
    }
}
