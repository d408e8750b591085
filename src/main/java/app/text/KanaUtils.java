package app.text;

/**
 * Kana helpers for name search.
 */
public final class KanaUtils {
    private KanaUtils() {
    }

    /**
     * The text with each hiragana letter turned into its katakana, so a reading stored in
     * hiragana also matches a query typed in katakana; every other character stays as it is.
     */
    public static String convertKana(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // U+3041 (small a) to U+3096 (small ke) sit 0x60 below their katakana.
            out.append(c >= '\u3041' && c <= '\u3096' ? (char) (c + 0x60) : c);
        }
        return out.toString();
    }
}
