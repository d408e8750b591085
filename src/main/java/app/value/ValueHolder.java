/*
 * Value type whose equality goes through Equivalence.ZERO and whose text form comes from
 * Printer.symbolPrinter. Its constructor's throw null raises a NullPointerException.
 */
package app.value;

import app.functions.Equivalence;
import app.functions.Printer;

public final class ValueHolder {

    // Always throws; instances are never created through this constructor.
    public ValueHolder() {
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        Equivalence equivalence = Equivalence.ZERO;

        return this == other || ValueHolder.class.isInstance(other) && equivalence.equal(this, other);
    }

    @Override
    public final String toString() {
        return Printer.symbolPrinter.render(this);
    }
}
