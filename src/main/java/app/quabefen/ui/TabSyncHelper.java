/*
 * Wires a TabLayout to the ZenveroItem.ALL list. attach first runs an ActionConsumer on the new
 * helper for each item. It then binds every tab present to the item whose day is the tab index
 * plus one. Last, it registers a selection listener whose unselect handling goes through the
 * helper, and a global-layout listener holding the helper and the selected item. highlightTab
 * separately marks one index as selected and dims the others.
 */
package app.quabefen.ui;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.callbacks.ItemBinder;

import app.dispatch.Maybe;


import app.tabs.TabScrollListener;

import app.ui.ActionConsumer;
import app.ui.ViewActionConsumer;

import app.zenvero.ZenveroItem;

import handlers.DisposableGroup;

/**
 * Keeps TabLayout tabs in step with ZenveroItem.ALL.
 */
public final class TabSyncHelper {
    public final io.reactivex.rxjava3.subjects.PublishSubject<ZenveroItem> pendingUpdates = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public final TabLayout tabLayout;

    public TabSyncHelper(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    // Returns the first item whose number equals position + 1.
    public static Maybe<ZenveroItem> findMatchingItem(final int position) {
        app.dispatch.Observable items = ZenveroItem.ALL;
        items.getClass();
        Maybe result;
        while (true) {
            items.getClass();
            // Reaching a node that is not a Cons means the list ended without a match, so the
            // result is empty.
            if (!(items instanceof app.dispatch.Observable.Cons)) {
                result = Maybe.empty();
                return result;
            }
            int number = ((ZenveroItem) items.head()).day;
            boolean matches = true;
            // Tabs count from zero and days from one: position 0 looks for day 1, and position 4
            // looks for day 5.
            if (number != position + 1) {
                matches = false;
            }
            if (Boolean.valueOf(matches)) {
                break;
            }
            items = items.tail();
        }
        Object head = items.head();
        result = new Maybe.Some<>(head);
        return result;
    }

    public static TabSyncHelper attach(final TabLayout tabLayout, ZenveroItem selectedItem, ZenveroItem currentItem) {
        TabSyncHelper manager = new TabSyncHelper(tabLayout);
        ZenveroItem.ALL.forEach(new ActionConsumer(manager, 10));
        int i = 0;
        TabLayout layout;
        while (true) {
            layout = manager.tabLayout;
            if (i >= layout.getTabCount()) {
                break;
            }
            TabLayout.Tab tab = layout.getTabAt(i);
            // A tab with no matching day is left unbound.
            findMatchingItem(i).ifPresent(new ItemBinder(2, currentItem, tab));
            i++;
        }
        TabSelectionListener tabSelectedListener = new TabSelectionListener();
        // Set before the listener is added, so even the first unselect reaches the helper.
        tabSelectedListener.unselectedSink = new ViewActionConsumer(manager, 11);
        layout.addOnTabSelectedListener(tabSelectedListener);
        DisposableGroup disposables = new DisposableGroup(5, manager, selectedItem);
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new TabScrollListener(layout, disposables));
        return manager;
    }

    public static void highlightTab(final TabLayout tabLayout, final int currentIndex) {
        // Tabs without a custom view are skipped. A currentIndex outside the tab range selects
        // nothing and dims every custom view to 0.7.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            final boolean selected = i == currentIndex;
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            Maybe.ofNullable(tab.getCustomView()).ifPresent(new TabAlphaConsumer(tab, selected));
        }
    }
}
