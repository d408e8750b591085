/*
 * Declares nothing of its own beyond ordering against other e_2 values.
 */
package vh;

public interface e_2 extends Comparable<e_2> {}
