package app.functions;

import dispatch.Curried;
import dispatch.FoldTail;
import dispatch.InterspersedTail;
import dispatch.Parser;
import dispatch.ParserMap;
import app.dispatch.UnwrappingSupplier;

/**
 * Prints a sequence as "List(", its items separated by "," and ")".
 */
public final class ListParser implements UnaryFunction {

    public final Printer parser;
    public final String separator;
    public final String prefix;
    public final String suffix;

    public ListParser(Printer parser) {
        this.parser = parser;
        separator = ",";
        prefix = "List(";
        suffix = ")";
    }

    @Override
    public Object apply(Object a) {
        // Each item is printed before any separators are inserted.
        Parser val = ((Parser) a).map(parser.printFunction);
        final Parser<Character> separatorParser = Parser.literal(separator);
        // Separators go only between items. An empty sequence gives "List()", one item gives no
        // comma, and the items 1, 2, 3 give "List(1,2,3)".
        if (!(val instanceof Parser.Empty)) {
            final Object head = val.head();
            final InterspersedTail tail = new InterspersedTail(val, separatorParser);
            val = new Parser.Cons<>(head, tail);
        }
        final Parser<Character> p = Parser.literal(prefix);
        // Places the prefix ahead of the printed items.
        final Parser item = new Parser.Cons<>(p, new ParserMap(val, 1));
        final Parser<Character> s = Parser.literal(suffix);
        final ValueHolder lazySuffix = new ValueHolder(s);
        // The suffix is supplied lazily and is added only after all items.
        final Parser joined = item.then(new UnwrappingSupplier(lazySuffix));
        final MappingFunction2 step = new MappingFunction2(0);
        final Curried curried = new Curried(step, 0);
        Object result = Parser.empty();
        final FoldFunction fold = new FoldFunction(curried);
        // Folds the pieces into a single character parser. If there are no pieces, the empty
        // parser is returned.
        if (!(joined instanceof Parser.Empty)) {
            final Object first = joined.head();
            final FoldTail rest = new FoldTail(joined, fold, result);
            result = fold.combine(first, new app.functions.ValueHolder(rest));
        }
        return (Parser) result;
    }
}
