/*
 * One-shot layout listener: on the first global layout of the tab layout it unregisters itself.
 * Then, if it was given a DisposableGroup, it highlights the tab for the group's ZenveroItem day
 * on the group's TabSyncHelper.
 */
package app.tabs;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.tabs.TabLayout;

import app.quabefen.ui.TabSyncHelper;

import app.zenvero.ZenveroItem;

import handlers.DisposableGroup;

public final class TabScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final TabCallback callback;

    public TabScrollListener(TabLayout tabLayout, DisposableGroup callback) {
        this.view = tabLayout;
        this.callback = callback;
    }

    @Override
    public final void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        if (callback != null) {
            DisposableGroup group = (DisposableGroup) callback;
            TabSyncHelper tabSync = (TabSyncHelper) group.target;

            ZenveroItem item = (ZenveroItem) group.arg;
            // The day is shifted down by one, so day 1 highlights tab 0.
            TabSyncHelper.highlightTab(tabSync.tabLayout, item.day - 1);
        }
    }
}
