/*
 * Prints a Pair as a Doc by chaining the opening parenthesis, the first element rendered by the
 * left printer, the separator, the second element rendered by the right printer and the closing
 * parenthesis. Each element uses its own printer, so the two sides can have different types.
 */
package app.functions;

import app.dispatch.Doc;


/**
 * Printer for a tuple between parentheses, with a comma as a separator.
 */
public final class TuplePrinter implements UnaryFunction {

    public final String open;
    public final Printer left;
    public final String separator;
    public final Printer right;
    public final String close;

    public TuplePrinter(Printer left, Printer right) {
        open = "(";
        this.left = left;
        separator = ",";
        this.right = right;
        close = ")";
    }

    @Override
    public Object apply(Object a) {
        final Pair value = (Pair) a;
        final Doc start = Doc.text(open);
        final Object first = value.first();
        final Doc firstPrinted = (Doc) left.printFunction.apply(first);
        // The first element's Doc follows the opening text lazily, and no spaces are added, so
        // printers yielding 1 and a give "(1,a)".
        final Doc withSeparator = start.then(new ValueHolder(firstPrinted)).append(Doc.text(separator));
        final Object second = value.second();
        return withSeparator.append((Doc) right.printFunction.apply(second)).append(Doc.text(close));
    }

}
