/*
 * Abstract base whose subclasses each supply a Pair3 from getItem.
 */
package app.functions;

public abstract class ItemHolder {
    public abstract Pair3 getItem();
}
