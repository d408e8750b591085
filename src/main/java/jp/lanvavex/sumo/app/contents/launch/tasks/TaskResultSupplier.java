/*
 * Returns a value chosen by kind from the object it was built with: a Google Play services error
 * dialog, a regex group, or the object cast to Integer.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import app.dispatch.Maybe;

import android.os.Bundle;

import java.util.regex.Matcher;


public final class TaskResultSupplier implements app.functions.Thunk {
    public final int kind;
    public final Object value;

    public TaskResultSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object f() {
        int kind = this.kind;
        Object value = this.value;
        // Each case casts value to the type it needs, so kind and value must be paired; a mismatch
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                GooglePlayServiceException exception = (GooglePlayServiceException) value;
                Bundle args = new Bundle();
                args.putInt(GooglePlayServiceException.GooglePlayServiceErrorDialog.ERROR_CODE_KEY, exception.errorCode);
                GooglePlayServiceException.GooglePlayServiceErrorDialog dialog = new GooglePlayServiceException.GooglePlayServiceErrorDialog();
                dialog.setArguments(args);
                return new Maybe.Some<>(dialog);
            }

            case 1:
                // The Matcher must already have matched; group(1) is null when that group took no
                // part in the match.
                return ((Matcher) value).group(1);

            default:
                // Any other kind returns value unchanged as an Integer.
                return ((Integer) value);

        }
    }
}
