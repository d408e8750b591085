package handlers;

import app.ui.FragmentDismisser;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.activities.detail.KantoseishinRankingActivity;

/**
 * Actions of the fighting-spirit ranking screen, picked by kind; kind 0 (the refresh menu) reloads
 * the rankings page.
 */
public final class ActivityCallbacks implements ValueConsumer<Object> {
    public final KantoseishinRankingActivity activity;
    public final int kind;

    public ActivityCallbacks(KantoseishinRankingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object itemId) {
        FragmentDismisser.dismissFragment(activity.getSupportFragmentManager(), KantoseishinRankingActivity.cacheKey);
    }
}
