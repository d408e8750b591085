package app.text;

import app.functions.BoolMonoid;
import app.functions.UnaryFunction;

/**
 * Joins two StringBuilders into a new one, the first's text then the second's; neither operand
 * changes. Kind 2 is the StringBuilder monoid's combiner.
 */
public final class StringAppender implements BoolMonoid.Combiner {
    public final int kind;

    public StringAppender(int kind) {
        this.kind = kind;
    }

    @Override
    public Object append(Object first, Object second) {
        return new StringBuilder((StringBuilder) first).append((StringBuilder) second);
    }

    @Override
    public UnaryFunction prepend(Object value) {
        return androidx.fragment.app.m_2.a(this, value);
    }
}
