package app.functions;

import com.google.android.material.tabs.TabLayout;

import app.callbacks.LifecycleFragment;
import app.quabefen.ui.TabSyncHelper;
import app.zenvero.ZenveroItem;

import io.reactivex.rxjava3.functions.Consumer;

import model.BashoItem;

/**
 * Builds a screen's day tabs once the latest day is known: the tabs start on that day, and the
 * number of each day picked afterwards goes to the listener.
 */
public final class TabsConsumer implements Consumer<Object> {
    public final LifecycleFragment fragment;
    public final TabLayout tabLayout;
    public final Consumer<Object> listener;

    public TabsConsumer(LifecycleFragment fragment, TabLayout tabLayout, Consumer listener) {
        this.fragment = fragment;
        this.tabLayout = tabLayout;
        this.listener = listener;
    }

    @Override
    public final void accept(Object value) {
        final ZenveroItem latest = ZenveroItem.of(((BashoItem) value).offset);
        final TabSyncHelper helper = TabSyncHelper.attach(tabLayout, latest, latest);
        fragment.addDisposable(helper.pendingUpdates.map(item -> (Object) item.day).subscribe(listener));
    }
}
