package app.pickers;

import android.view.View;

import io.reactivex.rxjava3.functions.Function;

import jp.lanvavex.sumo.R;

/**
 * Picks a view of the register screen's toolbar, by kind. Kind 5: the search field.
 */
public final class ViewPicker implements Function<Object, Object> {
    public final int kind;

    public ViewPicker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object toolbar) {
        return ((View) toolbar).findViewById(R.id.search_view);
    }
}
