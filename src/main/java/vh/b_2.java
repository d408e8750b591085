/*
 * Abstract type whose members mostly take or return long millis values or Locale-based text, while
 * j, k and p return d_2 values and q returns a Joda DateTimeFieldType. Only C and n have bodies.
 */
package vh;

import java.util.Locale;

import org.joda.time.DateTimeFieldType;

public abstract class b_2 {
    /**
     * By default C just forwards both arguments to A, so a subclass that does not override C gets
     * A's result.
     */
    public long C(int value, long millis) {
        return A(value, millis);
    }

    /**
     * millis is ignored: if m() returns 12, then n(0) and n(any other value) both return 12,
     * unless a subclass overrides n.
     */
    public int n(long millis) {
        return m();
    }

    public abstract long A(int value, long millis);

    public abstract long B(long millis, String text, Locale locale);

    public abstract long a(int value, long millis);

    public abstract long b(long millis, long amount);

    public abstract int c(long millis);

    public abstract String d(int value, Locale locale);

    public abstract String e(long millis, Locale locale);

    public abstract String f(h_2 values, Locale locale);

    public abstract String g(int value, Locale locale);

    public abstract String getName();

    public abstract String h(long millis, Locale locale);

    public abstract String i(h_2 values, Locale locale);

    public abstract d_2 j();

    public abstract d_2 k();

    public abstract int l(Locale locale);

    public abstract int m();

    public abstract int o();

    public abstract d_2 p();

    public abstract DateTimeFieldType q();

    public abstract boolean r(long millis);

    public abstract boolean s();

    public abstract boolean t();

    public abstract long u(long millis);

    public abstract long v(long millis);

    public abstract long w(long millis);

    public abstract long x(long millis);

    public abstract long y(long millis);

    public abstract long z(long millis);
}
