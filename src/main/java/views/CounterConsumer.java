package views;

import android.view.View;

import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerAdapter;
import jp.lanvavex.sumo.app.contents.parts.navigation.NewlyPostedCount;

/**
 * Shows a loaded count on a drawer tile, picked by kind; kind 3 is the news tile's newly posted
 * count.
 */
public final class CounterConsumer implements ValueConsumer<NewlyPostedCount> {
    public final int kind;
    public final NavigationDrawerAdapter adapter;
    public final View tile;

    public CounterConsumer(int kind, NavigationDrawerAdapter adapter, View tile) {
        this.kind = kind;
        this.adapter = adapter;
        this.tile = tile;
    }

    @Override
    public final void accept(NewlyPostedCount count) {
        NavigationDrawerAdapter.updateCounter(adapter, tile, count);
    }
}
