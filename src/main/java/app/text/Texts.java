package app.text;

/**
 * Small string helpers.
 */
public final class Texts {
    private Texts() {
    }

    /** prefix followed by text: prepend("//host/a", "https:") gives "https://host/a". */
    public static String prepend(String text, String prefix) {
        return prefix.concat(text);
    }
}
