package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.callbacks.LifecycleActivity;
import app.functions.SwitchFunction2;

public final class FragmentDismisser extends RefreshMenuHandler {
    public final s9.d_2<Integer> consumer;

    public FragmentDismisser(s9.d_2<Integer> consumer) {
        this.consumer = consumer;
    }

    public static void dismissFragment(FragmentManager manager, String tag) {
        // The fragment is looked up by tag, and a missing tag yields null. Case 0 calls reload(),
        // so the fragment must be Reloadable.
        p9.v_2.h(manager.findFragmentByTag(tag)).c(new SwitchFunction2(10)).d(new SwitchConsumer(0));
    }

    @Override
    public final void onCreate(Bundle bundle, LifecycleActivity activity) {
        // Refresh item ids reach consumer through ScrollCancelListener; the subscription is owned
        // by the activity.
        activity.addDisposable(refreshObservable.o(new ScrollCancelListener(consumer)));
    }
}
