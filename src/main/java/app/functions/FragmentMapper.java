package app.functions;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui3.SnackbarHelper;

/**
 * Functions bound to a fragment, picked by kind. Kind 9 (the default, VideoStateConsumer) turns a
 * message into the action that shows it on the fragment's view; with no view it does nothing.
 */
public final class FragmentMapper implements UnaryFunction {
    public final Fragment fragment;
    public final int kind;

    public FragmentMapper(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object message) {
        return new Thunk<Unit>() {
            @Override
            public Unit f() {
                View view = fragment.getView();
                if (view != null) {
                    SnackbarHelper.show(view, String.valueOf(message));
                }
                return Unit.UNIT;
            }
        };
    }
}
