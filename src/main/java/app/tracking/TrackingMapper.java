package app.tracking;

import java.util.Locale;

import app.functions.UnaryFunction;

/**
 * Kind 1: the locale of a stored language setting value (a language tag such as "ja" or "en").
 */
public final class TrackingMapper implements UnaryFunction<Object, Object> {
    public final int kind;

    public TrackingMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object languageTag) {
        return Locale.forLanguageTag((String) languageTag);
    }
}
