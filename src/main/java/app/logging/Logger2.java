/*
 * Process-wide logger obtained through getInstance(), which lazily creates one instance using
 * double-checked locking on the volatile field. Each instance shares the single ColorUtils
 * instance, created on first use under the ColorUtils class lock. The enabled flag starts false,
 * so every logging method is a no-op until a caller sets it.
 */
package app.logging;

import java.util.Locale;

public final class Logger2 {
    /**
     * Volatile, so that the unsynchronized first check in getInstance sees a fully constructed
     * object.
     */
    public static volatile Logger2 instance;

    public final ColorUtils delegate;

    public boolean enabled = false;

    public Logger2() {
        ColorUtils shared;
        // Locking on ColorUtils.class means concurrent constructors all end up with the same
        // shared ColorUtils.
        synchronized (ColorUtils.class) {
            if (ColorUtils.instance == null) {
                ColorUtils.instance = new ColorUtils();
            }
            shared = ColorUtils.instance;
        }
        this.delegate = shared;
    }

    public static Logger2 getInstance() {
        if (instance == null) {
            synchronized (Logger2.class) {
                if (instance == null) {
                    instance = new Logger2();
                }
            }
        }
        return instance;
    }

    public final void logEmpty() {
        if (this.enabled) this.delegate.getClass();
    }

    public final void debug(String message, Object... args) {
        if (this.enabled) {
            // Formatting still runs when enabled, so a pattern that does not match args throws
            // IllegalFormatException. The formatted string itself is not stored. The same holds
            // for info, warn and error.
            String.format(Locale.ENGLISH, message, args);
            this.delegate.getClass();
        }
    }

    public final void info(String message, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, message, args);
            this.delegate.getClass();
        }
    }

    public final void warn(String message, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, message, args);
            this.delegate.getClass();
        }
    }

    public final void logNewline() {
        if (this.enabled) this.delegate.getClass();
    }

    public final void error(String message, Object... args) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, message, args);
            this.delegate.getClass();
        }
    }
}
