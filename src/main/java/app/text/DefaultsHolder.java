package app.text;

import enums.ValueHolder;

public final class DefaultsHolder {
    public static final int DEFAULT_VALUE;

    // Initializing this class also loads the values of ValueHolder.
    static {
        // Not a compile-time constant, so reading it runs this initializer.
        DEFAULT_VALUE = 0;
        ValueHolder._values$1();
    }
}
