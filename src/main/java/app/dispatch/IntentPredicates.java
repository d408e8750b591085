package app.dispatch;

import android.content.Intent;

import app.functions.UnaryFunction;

import routing.UrlRequester;

/**
 * Tests on a screen's intent, by kind. Kind 25: the intent carries a link of the app.
 */
public final class IntentPredicates implements UnaryFunction<Object, Boolean> {
    public final int kind;

    public IntentPredicates(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean apply(Object intent) {
        return UrlRequester.getUri((Intent) intent) instanceof Maybe.Some;
    }
}
