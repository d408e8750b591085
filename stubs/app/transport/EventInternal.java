package app.transport;

import java.util.HashMap;
import java.util.Map;

import app.encoding.Encoding;

/**
 * Stand-in for the transport library's stored event (the library is not served): transport name,
 * times, encoded payload and metadata.
 */
public final class EventInternal {
    public final String transportName;
    public final Integer code;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Encoding encoding;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public EventInternal(String transportName, Integer code, long eventMillis, long uptimeMillis, Encoding encoding,
            byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.encoding = encoding;
        this.payload = payload;
        this.metadata = metadata;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.transportName = transportName;
        builder.code = code;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        builder.encoding = encoding;
        builder.payload = payload;
        builder.metadata.putAll(metadata);
        return builder;
    }

    public static final class Builder {
        public String transportName;
        public Integer code;
        public long eventMillis;
        public long uptimeMillis;
        public Encoding encoding;
        public byte[] payload;
        public final Map<String, String> metadata = new HashMap<>();

        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        /**
         * Times left unset stay 0 in this stub, while the library's builder refuses to build
         * without eventMillis or uptimeMillis.
         */
        public EventInternal build() {
            if (transportName == null || encoding == null || payload == null) {
                throw new IllegalStateException("Missing required properties: transportName, encoding, payload");
            }
            return new EventInternal(transportName, code, eventMillis, uptimeMillis, encoding, payload,
                    new HashMap<>(metadata));
        }
    }
}
