package app.callbacks;

import app.dispatch.Maybe;
import app.fragments.RankingsFragment;
import app.util.function.ValueConsumer;
import app.watching.WebViewFragment;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

/**
 * Told the selected day tab, picked by kind. Kind 2 loads the tournament's rankings for that day
 * into the embedded web view.
 */
public final class DaySelectedListener implements ValueConsumer<Object> {
    public final int kind;
    public final Object page;
    public final Zenvero zenvero;

    public DaySelectedListener(int kind, Object page, Zenvero zenvero) {
        this.kind = kind;
        this.page = page;
        this.zenvero = zenvero;
    }

    @Override
    public final void accept(Object day) {
        if (page instanceof WebViewFragment && day instanceof Integer) {
            ((WebViewFragment) page).loadUri(RankingsFragment.buildRankingsUri(zenvero, new Maybe.Some<>((Integer) day)));
        }
    }
}
