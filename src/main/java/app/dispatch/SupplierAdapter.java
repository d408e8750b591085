package app.dispatch;

import app.functions.BinaryFunction;

/**
 * Two-argument functions picked by kind. Kind 2 is boolean implication (false only for true then
 * false); kind 3 tells whether the second string contains the first. Each kind expects its own
 * argument types; others fail with ClassCastException.
 */
public final class SupplierAdapter implements BinaryFunction {
    public final int kind;

    public SupplierAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (kind) {
            case 2:
                return !((Boolean) first) || (Boolean) second;
            default:
                return ((String) second).contains((String) first);
        }
    }
}
