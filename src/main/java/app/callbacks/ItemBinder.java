package app.callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.google.android.material.tabs.TabLayout;

import app.dispatch.Maybe;
import app.milevan.ZenveroRepository;
import app.ui.ZenveroSelectorDelegate;
import app.util.function.ValueConsumer;
import app.zenvero.ZenveroAdapter;

/**
 * Binds a found view to its data, picked by kind. Kind 1 fills the tournament spinner and publishes
 * each selection through the selector delegate; kind 2 ties a day tab to its item and selects the
 * tab of the current item.
 */
public final class ItemBinder implements ValueConsumer<Object> {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ItemBinder(ZenveroSelectorDelegate delegate, LifecycleActivity activity) {
        this(1, delegate, activity);
    }

    public ItemBinder(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void accept(Object value) {
        if (kind == 1) {
            final ZenveroSelectorDelegate delegate = (ZenveroSelectorDelegate) target;
            final LifecycleActivity activity = (LifecycleActivity) arg;
            // The value is the screen's toolbar; the tournament spinner is the Spinner inside it.
            final Spinner spinner = findSpinner((View) value);
            if (spinner == null) {
                return;
            }
            final ZenveroRepository repository = new ZenveroRepository(activity);
            final ZenveroAdapter adapter = new ZenveroAdapter(activity, repository.findCurrentZenvero());
            spinner.setAdapter(adapter);
            final int position = adapter.getPositionOfZenvero(repository.getCurrentZenveroId());
            if (position >= 0) {
                spinner.setSelection(position);
            }
            // A tournament chosen here becomes the current one and is published to the screen.
            spinner.setOnItemSelectedListener(new app.ui.ZenveroSpinnerListener(delegate, adapter, repository));
            spinner.setVisibility(View.VISIBLE);
            delegate.spinnerOptional = Maybe.of(spinner);
        } else {
            final TabLayout.Tab tab = (TabLayout.Tab) arg;
            tab.setTag(value);
            if (value != null && value.equals(target)) {
                tab.select();
            }
        }
    }

    /** The view itself when it is a Spinner, else the first Spinner among its descendants. */
    static Spinner findSpinner(View view) {
        if (view instanceof Spinner) {
            return (Spinner) view;
        }
        if (view instanceof android.view.ViewGroup) {
            final android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                final Spinner found = findSpinner(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
