/*
 * Refresh-menu handler that forwards each refresh item id to the consumer given at construction,
 * plus two static helpers that act on a fragment found by tag. onCreate subscribes a
 * ScrollCancelListener to the inherited refreshObservable and registers the subscription with the
 * activity.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.callbacks.LifecycleActivity;
import app.functions.SwitchFunction2;

public final class FragmentDismisser extends RefreshMenuHandler {
    public final app.util.function.ValueConsumer<? super Integer> consumer;

    public FragmentDismisser(app.util.function.ValueConsumer<? super Integer> consumer) {
        this.consumer = consumer;
    }

    /** Removes the fragment shown under the tag, if there is one. */
    public static void dismiss(FragmentManager manager, String tag) {
        final androidx.fragment.app.Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            // commitAllowingStateLoss lets the removal proceed even after the activity has saved
            // its state, at the risk that the removal is lost on restore.
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public static void dismissFragment(FragmentManager manager, String tag) {
        // Unlike dismiss, this removes nothing. A fragment under the tag that passes the
        // SwitchFunction2(10) filter has reload called on it as a Reloadable by SwitchConsumer
        // case 0.
        app.dispatch.Maybe.ofNullable(manager.findFragmentByTag(tag)).filter(new SwitchFunction2(10)).ifPresent(new SwitchConsumer(0));
    }

    @Override
    public final void onCreate(Bundle bundle, LifecycleActivity activity) {
        activity.addDisposable(refreshObservable.subscribe(new ScrollCancelListener(consumer)));
    }
}
