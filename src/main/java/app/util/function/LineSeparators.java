/*
 * Holds a compiled pattern that matches a line feed with an optional preceding carriage return,
 * plus two shared mapper instances, all set up once when the class loads.
 */
package app.util.function;

import java.util.regex.Pattern;

import app.dispatch.FunctionalSink;
import app.dispatch.SupplierAdapter;
import app.functions.CaseFunction;
import app.functions.FunctionFactory;
import app.functions.MultiCaseMapper;

public final class LineSeparators {
    /**
     * For example, splitting "a\r\nb\nc" with this pattern yields a, b and c.
     */
    public static final Pattern LINE_BREAK_PATTERN = Pattern.compile("\\r?\\n");
    public static final MultiCaseMapper MULTI_CASE_MAPPER;
    public static final CaseFunction CASE_FUNCTION;

    static {
        System.getProperty("line.separator");
        MULTI_CASE_MAPPER = new MultiCaseMapper(4);
        CASE_FUNCTION = new CaseFunction(6);
        FunctionFactory.createWrapped(new SupplierAdapter(3));
        FunctionFactory.createWrapped(new FunctionalSink(1));
    }
}
