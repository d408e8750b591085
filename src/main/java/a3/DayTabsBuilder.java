package a3;

import com.google.android.material.tabs.TabLayout;

import app.quabefen.ui.TabSyncHelper;
import app.zenvero.ZenveroItem;

import io.reactivex.rxjava3.functions.Consumer;

import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiDaysFragment;

import model.BashoItem;

/**
 * Builds the day tabs once the latest bout day is known: the tabs start on that day, and each day
 * picked afterwards goes to the day-tab handler.
 */
public final class DayTabsBuilder implements Consumer {
    public final TorikumiDaysFragment fragment;
    public final TabLayout tabLayout;
    public final Consumer dayTabs;

    public DayTabsBuilder(TorikumiDaysFragment fragment, TabLayout tabLayout, Object dayTabs) {
        this.fragment = fragment;
        this.tabLayout = tabLayout;
        this.dayTabs = (Consumer) dayTabs;
    }

    @Override
    public final void accept(Object value) {
        BashoItem latest = (BashoItem) value;
        ZenveroItem current = ZenveroItem.of(latest.offset);
        TabSyncHelper helper = TabSyncHelper.attach(tabLayout, current, current);
        fragment.addDisposable(helper.pendingUpdates.subscribe(dayTabs));
    }
}
