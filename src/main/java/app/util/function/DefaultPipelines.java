/*
 * Builds a set of function objects in the static initializer when the class loads, which reading
 * DEFAULT_VALUE triggers. None of the built objects is kept in a field.
 */
package app.util.function;

import app.dispatch.SupplierAdapter;
import app.functions.ApplyFunction;
import app.functions.BoolMonoid;
import app.functions.FilterFunction;
import app.functions.FunctionFactory;
import app.functions.ListFunction;
import app.functions.MappedFunction;
import app.functions.MappingFunction2;

public final class DefaultPipelines {
    /** Reading it loads this class; it always holds 0. */
    public static int DEFAULT_VALUE;

    static {
        ListFunction conjunction = new ListFunction(BoolMonoid.CONJUNCTION.monoid, 0);
        new ListFunction(BoolMonoid.EXCLUSIVE_OR.monoid, 0);
        ListFunction status = new ListFunction(BoolMonoid.DISJUNCTION.monoid, 0);
        MappingFunction2 mapping = new MappingFunction2(2);
        FilterFunction filterFunction = FunctionFactory.createWrapped(new SupplierAdapter(2));
        MappedFunction mappedFunction = new MappedFunction(filterFunction, 0);
        // One MappingFunction2 instance is paired with four functions, including the conjunction
        // and disjunction list functions.
        new ApplyFunction(mapping, status, 0);
        new ApplyFunction(mapping, filterFunction, 0);
        new ApplyFunction(mapping, mappedFunction, 0);
        new ApplyFunction(mapping, conjunction, 0);
    }

}
