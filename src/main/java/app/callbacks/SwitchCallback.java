package app.callbacks;

import android.widget.TextView;

import app.ui.DefaultToolbarFragment;
import app.util.function.ValueConsumer;

/**
 * Small callbacks picked by kind. Kind 1 shows the text on the given TextView; kind 2 sets up the
 * default toolbar once the drawer delegate has bound the activity's toolbar.
 */
public final class SwitchCallback implements ValueConsumer<Object> {
    public final Object target;
    public final int kind;

    public SwitchCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 1:
                ((TextView) value).setText((String) target);
                break;
            default:
                ((DefaultToolbarFragment) target).onPostCreate((LifecycleActivity) value);
                break;
        }
    }
}
