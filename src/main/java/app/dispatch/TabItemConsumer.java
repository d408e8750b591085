package app.dispatch;

import app.quabefen.ui.TabSyncHelper;
import app.util.function.ValueConsumer;

/**
 * Steps on a day tab's item, by kind. Kind 10 (the tab selection changed): once the change is
 * done, the item of the tab now selected goes to the helper's updates (the screen loads that
 * day), and the tabs are highlighted for it.
 */
public final class TabItemConsumer implements ValueConsumer<Object> {
    public final TabSyncHelper helper;
    public final int kind;

    public TabItemConsumer(TabSyncHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void accept(Object item) {
        helper.tabLayout.post(() -> {
            final int selected = helper.tabLayout.getSelectedTabPosition();
            TabSyncHelper.highlightTab(helper.tabLayout, selected);
            TabSyncHelper.findMatchingItem(selected).ifPresent(helper.pendingUpdates::onNext);
        });
    }
}
