package app.net;

/**
 * What a POST of HttpCalls needs to know about its request; RequestConfig is the one kind.
 */
public interface RequestSpec {
}
