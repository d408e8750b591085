/*
 * Predicate for the fragment's result stream. It passes an ActivityResultEvent only when its
 * requestCode is expectedId and its result is OK; any other object type fails the cast.
 */
package jp.lanvavex.sumo.app.contents.support;

import app.callbacks.ActivityResultEvent;

import util.function.ThrowingPredicate;

public final class ResponseIdFilter implements ThrowingPredicate {

    public final int expectedId;

    public ResponseIdFilter (final int expectedId) {
        this.expectedId = expectedId;
    }

    @Override
    public final boolean test (final Object o) {
        final ActivityResultEvent response = (ActivityResultEvent) o;
        return response.requestCode == expectedId && response.isResultOk();
    }
}
