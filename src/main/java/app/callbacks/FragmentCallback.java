package app.callbacks;

import android.os.Bundle;

import app.register.FilterableAdapter;
import app.register2.RegisterFragment;
import app.register2.RegisterLimitDialogFragment;
import app.util.function.ValueConsumer;

/**
 * Acts for a fragment on its host activity, picked by kind. Kind 5: the registration limit is
 * reached, so the limit dialog for the fragment's category is shown.
 */
public final class FragmentCallback implements ValueConsumer<Object> {
    public final RegisterFragment fragment;
    public final int kind;

    public FragmentCallback(RegisterFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object host) {
        final Bundle args = new Bundle();
        args.putSerializable(RegisterLimitDialogFragment.CATEGORY_KEY, fragment.getCategory());
        final Object adapter = fragment.binding == null ? null : fragment.binding.recyclerView.getAdapter();
        if (adapter instanceof FilterableAdapter) {
            args.putInt(RegisterLimitDialogFragment.REGISTER_LIMIT_KEY, ((FilterableAdapter) adapter).currentCount());
        }
        final RegisterLimitDialogFragment dialog = new RegisterLimitDialogFragment();
        dialog.setArguments(args);
        dialog.show(fragment.getChildFragmentManager(), RegisterFragment.DIALOG_CLASS_NAME);
    }
}
