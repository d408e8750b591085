/*
 * Forwards each TabLayout callback unchanged to its own sink: selected, unselected and reselected
 * tabs. Only unselectedSink is not final, and TabSyncHelper.attach replaces it before registering
 * the listener.
 */
package app.quabefen.ui;

import com.google.android.material.tabs.TabLayout;

import app.callbacks2.CleanupConsumer;
import app.sinks.ValueSink;
import app.ui.SwitchConsumer;
import app.util.function.ValueConsumer;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public ValueConsumer<TabLayout.Tab> unselectedSink = new ValueSink(5);
    public final CleanupConsumer reselectedSink = new CleanupConsumer(3);
    public final SwitchConsumer selectedSink = new SwitchConsumer(6);

    @Override
    public final void onTabSelected(TabLayout.Tab gVar) {
        this.selectedSink.accept(gVar);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab gVar) {
        this.unselectedSink.accept(gVar);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab gVar) {
        this.reselectedSink.accept(gVar);
    }
}
