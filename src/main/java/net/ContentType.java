/*
 * Pairs each body kind with its OkHttp MediaType, parsed once when the enum loads.
 */
package net;

import okhttp3.MediaType;

/**
 * Media types of request bodies.
 */
public enum ContentType {
    JSON("application/json; charset=utf-8");

    public final MediaType mediaType;

    ContentType(String mediaType) {
        this.mediaType = MediaType.get(mediaType);
    }
}
