/*
 * Builds the HTTP headers for a request URI. HeadersSource gathers the fixed headers: user agent
 * and time zone for every endpoint, plus app version and platform for the URUSHI and ASSETS
 * endpoints. createHeaders appends headers derived from the endpoint and context. It then copies
 * them all into an OkHttp Headers builder and wraps the result with the URI in a RequestConfig.
 */
package jp.lanvavex.sumo.domain.auth;

import android.content.Context;

import lists.HeaderListFunction;

import app.functions.CaseFunction;
import app.functions.MappingFunction;
import app.functions.MultiCaseMapper;

import app.dispatch.Maybe;
import app.dispatch.Observable;

import app.net.RequestConfig;
import app.net.UserAgentProvider;

import mappers.ContextMapper;

import app.ui.SwitchConsumer2;

import filters.LocaleFilter;

import api.Endpoint;

import java.net.URI;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.Headers;

public final class AuthHeaders {

    /**
     * A header name and value pair with value equality, so equal pairs match in hash-based
     * collections.
     */
    public static final class BasicHeader {

        public final String key;
        public final String value;


        public BasicHeader(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BasicHeader that = (BasicHeader) o;
            return Objects.equals(key, that.key) &&
                    Objects.equals(value, that.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, value);
        }

        @Override
        public String toString() {
            return "BasicHeader{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    public static final class HeadersSource {
        public final Observable<BasicHeader> headers;

        public HeadersSource(Endpoint endPoint, Context context) {

            final BasicHeader defaultUserAgent = (BasicHeader) new MappingFunction(25).apply(context);

            // Carries the device's default time-zone id as read when the source is built, for
            // example "Asia/Tokyo".
            final BasicHeader timeZone = new BasicHeader("Time-Zone", TimeZone.getDefault().getID());
            final BasicHeader appVersion =  new BasicHeader("X-Sumo-Version", "1.10.11");
            final BasicHeader operatingSystem = new BasicHeader("X-Sumo-App-Platform", "android-google-play");
            // When fetchUserAgent yields a value, it is mapped into a header list that includes
            // the time zone. Otherwise the list falls back to the default user agent followed by
            // the time zone.
            final Observable<BasicHeader> userAgent = (Observable<BasicHeader>) UserAgentProvider.fetchUserAgent(context)
                    .map(new MultiCaseMapper(25))
                    .map(new HeaderListFunction(1, defaultUserAgent, timeZone))
                    .orElse(Observable.of(new BasicHeader[]{defaultUserAgent, timeZone}));


            // Only these two endpoints get the version and platform headers; for every other
            // endpoint the extra list is empty, so concat adds nothing.
            final boolean isUrushi = Endpoint.URUSHI.equals(endPoint) || Endpoint.ASSETS.equals(endPoint);
            final Observable<BasicHeader> other = (Observable<BasicHeader>) Maybe.when(Observable.of(new BasicHeader[]{
                    appVersion,
                    operatingSystem
            }), isUrushi).orElse(Observable.of(new BasicHeader[0]));

            // User-agent and time-zone headers come first, then the endpoint-specific ones.
            this.headers = userAgent.concat(other);

        }
    }

    public static RequestConfig createHeaders(Context c, URI uri) {
        final Endpoint endPoint = Endpoint.fromUri(uri);

        final Maybe help = endPoint
                .option.map(new CaseFunction(23));

        // The referer value is derived from help together with the context through ContextMapper.
        final Maybe referer = help.flatMap(new ContextMapper(c, 1));

        final HeadersSource headersSource = new HeadersSource(endPoint, c);

        final Observable referers =
                Observable.of(new Maybe[]{help, referer}).flatMap(new LocaleFilter(1));

        // The fixed headers come first, then those from referers, and each one is passed to the
        // builder in that order.
        final Observable<BasicHeader> filledHeaders =
                headersSource.headers.concat(referers);

        final Headers.Builder headers = new Headers.Builder();

        filledHeaders.forEach(new SwitchConsumer2(headers, 11));

        return new RequestConfig(headers.build(), uri);
    }
}
