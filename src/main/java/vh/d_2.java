/*
 * Comparable abstract type; concrete subclasses must supply compareTo along with all six
 * accessors.
 */
package vh;

import org.joda.time.DurationFieldType;

public abstract class d_2 implements Comparable<d_2> {
    public abstract long b(int value, long millis);

    public abstract long e(long millis, long amount);

    public abstract DurationFieldType f();

    public abstract long g();

    public abstract boolean j();

    public abstract boolean k();
}
