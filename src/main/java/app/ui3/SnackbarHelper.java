/*
 * Shows a message in a short-duration Material snackbar anchored to the given view; both methods
 * do the same.
 */
package app.ui3;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarHelper {

    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /** Same as {@link #showSnackbar}. */
    public static void show(View view, String message) {
        showSnackbar(view, message);
    }
}
