package app.text;

@Deprecated
public final class CodePointUtils {

    /**
     * Obtain the code points in the string.
     * Args: The string.
     */
    @Deprecated
    public static int[] toCodePoints(CharSequence z) {
        // Sized to the char count, the maximum; for example, "a" plus one surrogate pair needs 2
        // of 3 slots.
        int[] ar = new int[z.length()];
        int n = 0;
        for (int i = 0; i < z.length(); i++) {
            char c = z.charAt(i);
            // A low surrogate merges only into a preceding high surrogate; lone surrogates are
            // kept as single values.
            if (c >= '\udc00' && c <= '\udfff' && i != 0 && (char) ar[n - 1] >= '\ud800' && (char) ar[n - 1] <= '\udbff') {
                ar[n - 1] = Character.toCodePoint((char) ar[n - 1], c);
            }
            else {
                ar[n++] = c;
            }
        }
        // With no pairs merged, the working array is returned without copying.
        if (n == ar.length) {
          return ar;
        }
        int[] ar2 = new int[n];
        System.arraycopy(ar, 0, ar2, 0, n);
        return ar2;
    }

    /**
     * Low-level method that returns a single code point for the given string if it has a single code point. Otherwise, it returns Integer.MAX_VALUE.
     * Args: The string.
     */
    @Deprecated
    public static int singleCodePoint(String s) {
        int length = s.length();
        if (length < 1 || length > 2) return Integer.MAX_VALUE;
        int codePoint = Character.codePointAt(s, 0);
        // One char must be a BMP value and two chars one supplementary code point; "ab" gives
        // MAX_VALUE.
        return (codePoint < 0x10000) == (length == 1) ? codePoint : Integer.MAX_VALUE;
    }
}
