package encoding;

import java.util.Map;

/**
 * Stand-in for the encoders library's JSON encoder settings (the library is not served); only the
 * fields a library case of app.dispatch2.DispatchAdapter reads.
 */
public final class EncoderConfig {
    public final Map<Class<?>, Object> objectEncoders;
    public final Map<Class<?>, Object> valueEncoders;
    public final Object fallbackEncoder;
    public final boolean ignoreNullValues;

    public EncoderConfig(Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders,
                         Object fallbackEncoder, boolean ignoreNullValues) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }
}
