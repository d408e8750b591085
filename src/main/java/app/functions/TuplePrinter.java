package app.functions;

import dispatch.Parser;

/**
 * Printer for a tuple between parentheses, with a comma as a separator.
 */
public final class TuplePrinter implements UnaryFunction {

    public final String open;
    public final Printer left;
    public final String separator;
    public final Printer right;
    public final String close;

    /**
     * The delimiters are fixed, with no space after the comma, so the pair (1, 2) prints as
     * "(1,2)".
     */
    public TuplePrinter(Printer left, Printer right) {
        open = "(";
        this.left = left;
        separator = ",";
        this.right = right;
        close = ")";
    }

    @Override
    public Object apply(Object a) {
        // The argument must be a Pair, or the cast throws ClassCastException.
        final Pair value = (Pair) a;
        final Parser start = Parser.literal(open);
        final Object first = value.first();
        final Parser firstPrinted = (Parser) left.printFunction.apply(first);
        // The printed first element is wrapped so that then can accept it as a lazy value.
        final Parser withSeparator = start.then(new ValueHolder(firstPrinted)).append(Parser.literal(separator));
        final Object second = value.second();
        return withSeparator.append((Parser) right.printFunction.apply(second)).append(Parser.literal(close));
    }

}
