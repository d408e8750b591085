/*
 * Predicate that compares a value against a fixed expected int. Mode 0 tests an Integer directly,
 * and any other mode tests the code of a SumoExceptionConstants value. It returns Boolean true on
 * a match and false otherwise.
 */
package app.ui;

import app.functions.UnaryFunction;

import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

public final class IntEqualsPredicate
implements UnaryFunction {
    public final int mode;
    public final int expected;

    /**
     * The expected value comes first and the mode second, which is the reverse of the field order.
     */
    public IntEqualsPredicate(int expectedValue, int modeValue) {
        this.mode = modeValue;
        this.expected = expectedValue;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.mode) {
            case 0: {
                int value = ((Integer) object).intValue();
                if (value == this.expected) {
                    return true;
                }
                break;
            }
            default: {
                // Exception codes are offset by 100000 from the expected value
                int code = ((SumoExceptionConstants) object).code;
                // For example, an expected value of 3 matches only code 100003.
                if (code == this.expected + 100000) {
                    return true;
                }
                break;
            }
        }
        return false;
    }
}
