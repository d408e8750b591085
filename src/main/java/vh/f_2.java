/*
 * Comparable interface whose implementers also supply an a_2 and a long.
 */
package vh;

public interface f_2 extends Comparable<f_2> {
    a_2 i();

    long t();
}
