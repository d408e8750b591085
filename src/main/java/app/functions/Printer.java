/*
 * Turns a value into a String by first mapping it to a character Doc and then walking that Doc.
 * render applies printFunction, then feeds the head of each successive Cons cell to a consumer
 * that writes into a StringBuilder, forcing each lazy tail in turn.
 */
package app.functions;

import app.dispatch.NaturalNumber;

import app.dispatch.Doc;
import app.dispatch.SwitchConsumer;
import app.value.ValueHolder;

public final class Printer<A> {

    public final UnaryFunction<A, Doc<Character>> printFunction;

    public static final Printer<Character> letterPrinter = createPrinter();
    public static final Printer<NaturalNumber> stringPrinter = new Printer<>(FunctionFactory.createCombined(createPrinter().printFunction, new ValueConverter(3)));
    public static final Printer<ValueHolder> symbolPrinter = new Printer<>(new ConditionFunction(new ObjectMapper(1),1));

    public Printer(UnaryFunction<A, Doc<Character>> renderFunction) {
        this.printFunction = renderFunction;
    }

    public static <A> Printer<A> createPrinter() {
        // Every printer from this factory uses a new PredicateSwitch with tag 1 as its print
        // function.
        return new Printer<>(new PredicateSwitch(1));
    }

    public final String render(A value) {
        Doc<Character> doc = printFunction.apply(value);
        final StringBuilder buffer = new StringBuilder();
        final SwitchConsumer doFunctionConsumerHolder = new SwitchConsumer(buffer, 0);

        Doc<Character> chardoc = doc;
        // The loop stops at the first node that is not a Cons, so an empty Doc renders as an empty
        // string.
        while (chardoc instanceof Doc.Cons) {
            doFunctionConsumerHolder.accept(chardoc.head());
            chardoc = chardoc.tail().compute();
        }

        return buffer.toString();
    }
}
