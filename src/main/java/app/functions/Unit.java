/*
 * The single shared UNIT value, printed as "unit", stands for a result that carries no data.
 */
package app.functions;

public final class Unit {
    public static final Unit UNIT = new Unit();

    @Override
    public final String toString() {
        return "unit";
    }
}
