package app.functions;

import java.util.Locale;

/**
 * Tests on a failed request's error body, picked by kind. Kind 27 (the default, the support-desk
 * inquiry) is true when the error is about the e-mail address, so the inquiry form shows the
 * invalid-address message; any other error keeps the generic one.
 */
public final class ErrorCodeCheck implements UnaryFunction {
    public final int kind;

    public ErrorCodeCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object error) {
        return error != null && String.valueOf(error).toLowerCase(Locale.ROOT).contains("email");
    }
}
