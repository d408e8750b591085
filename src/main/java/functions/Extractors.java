package functions;

import app.functions.UnaryFunction;

import routing.UrlRequester;

/**
 * Kind 14: when the membership screen was opened without a page, it shows the membership page.
 */
public final class Extractors implements UnaryFunction {
    public final int kind;

    public Extractors(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object error) {
        return UrlRequester.buildUri("/api/v1/tanimachi");
    }
}
