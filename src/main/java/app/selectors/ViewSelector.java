package app.selectors;

import android.view.View;

import io.reactivex.rxjava3.functions.Function;

import jp.lanvavex.sumo.R;

/**
 * Picks a view of the register screen's toolbar, by kind. Kind 5: the follow limit's count; 6 the
 * count of followed items.
 */
public final class ViewSelector implements Function<Object, Object> {
    public final int kind;

    public ViewSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object toolbar) {
        return ((View) toolbar).findViewById(kind == 6 ? R.id.register_count : R.id.limit_count);
    }
}
