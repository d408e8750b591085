/*
 * Three constants for the outcome of a three-way comparison.
 */
package app.functions;

public enum Ordering {
    LT,
    EQ,
    GT
}
