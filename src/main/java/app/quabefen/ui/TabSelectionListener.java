package app.quabefen.ui;

import com.google.android.material.tabs.TabLayout;

import app.callbacks2.CleanupConsumer;
import app.sinks.ValueSink;
import app.ui.SwitchConsumer;
import app.util.function.ValueConsumer;

/**
 * Routes the selected, unselected and reselected callbacks to separate sinks. Only unselectedSink
 * is non-final, so callers can swap it after construction.
 */
public final class TabSelectionListener implements TabLayout.d_2 {
    public ValueConsumer<TabLayout.g_2> unselectedSink = new ValueSink(5);
    public final CleanupConsumer reselectedSink = new CleanupConsumer(3);
    public final SwitchConsumer selectedSink = new SwitchConsumer(6);

    @Override
    public final void a(TabLayout.g_2 gVar) {
        this.selectedSink.accept(gVar);
    }

    @Override
    public final void b(TabLayout.g_2 gVar) {
        this.unselectedSink.accept(gVar);
    }

    @Override
    public final void c(TabLayout.g_2 gVar) {
        this.reselectedSink.accept(gVar);
    }
}
