package app.functions;

import app.dispatch.Maybe;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A value's text searched with a pattern: the matcher positioned on the first match (its group 1
 * holds, for example, the digits of "bashoId=([0-9]+)" in a link), or nothing when the pattern does
 * not occur. The kind is kept for its callers (3: a query value of a link).
 */
public final class PatternFunction implements UnaryFunction<Object, Maybe<Matcher>> {
    public final Pattern pattern;
    public final int kind;

    public PatternFunction(String regex, int kind) {
        this.pattern = Pattern.compile(regex);
        this.kind = kind;
    }

    @Override
    public final Maybe<Matcher> apply(Object value) {
        final Matcher matcher = pattern.matcher(String.valueOf(value));
        return matcher.find() ? Maybe.of(matcher) : Maybe.<Matcher>none();
    }
}
