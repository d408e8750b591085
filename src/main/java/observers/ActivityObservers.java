package observers;

import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import app.callbacks.LifecycleActivity;
import app.util.function.PairConsumer;

import jp.lanvavex.sumo.R;

/**
 * Observers of a screen picked by kind. 4: the membership page tells the user when the device
 * goes offline (its page and purchase need the network). 5: the toolbar's close icon closes the
 * screen.
 */
public final class ActivityObservers implements Observer<Object>, PairConsumer<Object, Object> {
    public final LifecycleActivity activity;
    public final int kind;

    public ActivityObservers(LifecycleActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object connected) {
        if (Boolean.FALSE.equals(connected)) {
            Toast.makeText(activity, R.string.android_network_offline, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void accept2(Object owner, Object toolbar) {
        ((Toolbar) toolbar).setNavigationOnClickListener(view -> activity.finish());
    }
}
