/*
 * Comparable interface with size(), plus members taking an int index or a DateTimeFieldType.
 */
package vh;

import org.joda.time.DateTimeFieldType;

public interface h_2 extends Comparable<h_2> {
    DateTimeFieldType Q(int index);

    a_2 i();

    boolean k0(DateTimeFieldType type);

    int o0(int index);

    int size();

    int u0(DateTimeFieldType type);
}
