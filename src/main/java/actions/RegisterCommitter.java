package actions;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.FilterConsumer;
import app.dispatch.Maybe;
import app.register.FilterableAdapter;
import app.register2.RegisterFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Commits a toolbar search query to the register list, picked by kind. Kind 5 filters the
 * fragment's list adapter by the query.
 */
public final class RegisterCommitter implements Consumer<Object> {
    public final RegisterFragment fragment;
    public final int kind;

    public RegisterCommitter(RegisterFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object query) {
        // Before the view exists there is no list to filter.
        if (fragment.binding == null) {
            return;
        }
        final RecyclerView list = fragment.binding.recyclerView;
        Maybe.ofNullable((FilterableAdapter) list.getAdapter())
                .ifPresent(new FilterConsumer(2, fragment, String.valueOf(query)));
    }
}
