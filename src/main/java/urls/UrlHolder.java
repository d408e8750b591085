/*
 * Stores one URL string unchecked; value() returns it as given.
 */
package urls;

/**
 * Holds one URL.
 */
public final class UrlHolder {
    public final String url;

    public UrlHolder(String url) {
        this.url = url;
    }

    public final String value() {
        return url;
    }
}
