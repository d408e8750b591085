package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.R;

/**
 * Reports a failed request on the fragment's view, picked by kind. Kind 5 (a failed favourites
 * edit) shows a short error message over the view.
 */
public final class ErrorViewCallback implements ValueConsumer<View> {
    public final Fragment fragment;
    public final int kind;

    public ErrorViewCallback(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(View view) {
        Snackbar.make(view, R.string.unknown_error, Snackbar.LENGTH_SHORT).show();
    }
}
