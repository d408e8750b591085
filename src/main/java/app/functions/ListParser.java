/*
 * Prints a Doc of elements as one Doc by mapping each element through the element printer, putting
 * separators between the results and enclosing the whole in a prefix and a suffix. The pieces are
 * then folded into a single Doc, starting from an empty one.
 */
package app.functions;

import app.dispatch.Doc;

import dispatch.Curried;
import dispatch.FoldTail;
import dispatch.InterspersedTail;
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
        // Each element is replaced by its printed Doc before any separators are inserted.
        Doc val = ((Doc) a).map(parser.printFunction);
        final Doc<Character> separatorParser = Doc.text(separator);
        // An empty sequence gets no separators, so it prints as just the prefix and suffix,
        // List().
        if (!(val instanceof Doc.Nil)) {
            final Object head = val.head();
            final InterspersedTail tail = new InterspersedTail(val, separatorParser);
            val = new Doc.Cons<>(head, tail);
        }
        final Doc<Character> p = Doc.text(prefix);
        // The prefix becomes the head, followed by the interspersed items mapped with ParserMap
        // kind 1.
        final Doc item = new Doc.Cons<>(p, new ParserMap(val, 1));
        final Doc<Character> s = Doc.text(suffix);
        final ValueHolder lazySuffix = new ValueHolder(s);
        // The suffix is supplied lazily through a holder and appended after the items.
        final Doc joined = item.then(new UnwrappingSupplier(lazySuffix));
        final MappingFunction2 step = new MappingFunction2(0);
        final Curried curried = new Curried(step, 0);
        Object result = Doc.empty();
        final FoldFunction fold = new FoldFunction(curried);
        // Joins the pieces into one Doc by folding from the first element onward; if joined is
        // Nil, the empty Doc is returned.
        if (!(joined instanceof Doc.Nil)) {
            final Object first = joined.head();
            final FoldTail rest = new FoldTail(joined, fold, result);
            result = fold.combine(first, new app.functions.ValueHolder(rest));
        }
        return (Doc) result;
    }
}
