package app.quabefen.ui;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import jp.lanvavex.sumo.R;

import app.util.function.ValueConsumer;

/**
 * Shows the tab's custom view at alpha 1.0 when highlighted and 0.7 otherwise. Only the
 * highlighted path also selects the tab.
 */
public final class TabAlphaConsumer implements ValueConsumer {
    public final boolean highlighted;
    public final TabLayout.Tab tab;

    public TabAlphaConsumer(TabLayout.Tab tab, boolean highlighted) {
        this.highlighted = highlighted;
        this.tab = tab;
    }

    @Override
    public final void accept(Object obj) {
        View view = (View) obj;
        if (this.highlighted) {
            this.tab.select();
            view.findViewById(R.id.torikumi_day_wrapper).setAlpha(1.0f);
        } else {
            view.findViewById(R.id.torikumi_day_wrapper).setAlpha(0.7f);
        }
    }
}
