package app.dispatch;

/**
 * A piece of text with a mode (ValueConverter's default kind wraps a string in mode 2). It prints
 * as its text.
 */
public final class Token {
    public final String text;
    public final int mode;

    public Token(String text, int mode) {
        this.text = text;
        this.mode = mode;
    }

    @Override
    public String toString() {
        return text;
    }
}
