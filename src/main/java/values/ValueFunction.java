package values;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.ActivityResultEvent;
import app.callbacks.LifecycleActivity;
import app.ui.NavigationClickListener;
import app.util.function.PairConsumer;

import io.reactivex.rxjava3.functions.Predicate;

import jp.lanvavex.sumo.R;

/**
 * Steps of the favourites screens, picked by kind: 6 keeps the register list's results that carry
 * a changed follow count; 7 makes the toolbar's navigation icon close the screen.
 */
public final class ValueFunction implements Predicate<Object>, PairConsumer {
    public final int kind;

    public ValueFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        return ((ActivityResultEvent) value).requestCode == R.id.ellaro_register_count_changed_callback;
    }

    @Override
    public final void accept2(Object activity, Object toolbar) {
        ((Toolbar) toolbar).setNavigationOnClickListener(new NavigationClickListener((LifecycleActivity) activity, 1));
    }
}
