/*
 * Builds the card view model for one HeyaStats row from its per-division mivibex counts. The
 * constructor derives several totals. One is computed once under a lock and cached on the stats
 * object, while another sum over every Division value is recomputed for each instance. It also
 * reads the Makuuchi and Juryo counts, adds up the four lower divisions, and takes three records
 * for each group through recordOf. The count label depends on the category. The static helpers
 * sum, maximise or minimise getMivibexCount over any chosen divisions.
 */
package ellaro;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import jp.lanvavex.sumo.R;

import app.ellaro.EllaroCategory;
import app.dispatch.LinkedKeyMap;
import app.dispatch.Observable;
import app.functions.Equivalence;
import app.functions.Ord;
import app.functions.ConditionFunction;
import app.functions.SettingsFunction;
import app.functions.UnaryFunction;
import app.ui2.FilterFunction;
import app.stats.HeyaStats;

/**
 * View model for one stats row: per-division mivibex counts, split into a top group (Makuuchi,
 * Juryo) and a lower group (Makushita, Sandanme, Jonidan, Jonokuchi).
 */
public final class CategoryStats {

    public final String name;
    /**
     * Sum of the non-null values in stats.mivibexCounts, shared through selectedZenveroId by every
     * CategoryStats built from the same stats.
     */
    public final int cachedTotal;

    public final int allCount;
    public final String countLabel;
    public final int makuuchiCount;
    public final int juryoCount;
    public final int lowerDivisionsCount;

    public final int topMax;
    public final int topSum;
    public final int topMin;

    public final int lowerMax;
    public final int lowerSum;
    public final int lowerMin;

    /**
     * Kept so a tapped row can report source.id to the adapter's countProvider.
     */
    public final HeyaStats source;

    public CategoryStats(Context context, HeyaStats stats, EllaroCategory category) {
        this.source = stats;

        this.name = stats.name;
        // The total is computed once per stats object and then cached on it
        Integer cached = stats.selectedZenveroId.get();
        // The unlocked get skips the lock once a total exists; the second get inside the lock
        // keeps a thread that waited from recomputing a value another thread has just stored.
        if (cached == null) {
            synchronized (stats.selectedZenveroId) {
                cached = stats.selectedZenveroId.get();
                if (cached == null) {
                    HashMap<app.quabefen.ui.QuabefenPagerAdapter.Division, Integer> counts = stats.mivibexCounts;
                    Equivalence equivalence = Equivalence.fromEquality();
                    Ord hashing = Ord.hashOrdering();
                    LinkedKeyMap<app.quabefen.ui.QuabefenPagerAdapter.Division, Integer> map = new LinkedKeyMap<>(equivalence, hashing);
                    for (Map.Entry<app.quabefen.ui.QuabefenPagerAdapter.Division, Integer> entry : counts.entrySet()) {
                        app.quabefen.ui.QuabefenPagerAdapter.Division key = entry.getKey();
                        Integer value = entry.getValue();
                        // Divisions with a null count are left out of the map, so they add nothing
                        // to the total.
                        if (value != null) {
                            map.entries.put(map.new Key(key), value);
                        }
                    }
                    // For example, mivibexCounts {MAKUUCHI: 3, JURYO: 2, MAKUSHITA: null} copies
                    // only the first two entries and yields 3 + 2 = 5.
                    cached = map.keys()
                            .map(map::getValue)
                            .map(count -> count.orElse(0))
                            .reduce((left, right) -> left + right);

                    stats.selectedZenveroId.set(cached);
                }
            }
        }

        cachedTotal = cached;
        // Unlike cachedTotal, this is recomputed for every instance, over every app.quabefen.ui.QuabefenPagerAdapter.Division value.
        allCount = Observable.of(app.quabefen.ui.QuabefenPagerAdapter.Division.values())
                .map(division -> stats.getMivibexCount(division))
                .reduce((left, right) -> left + right);

        makuuchiCount = stats.getMivibexCount(app.quabefen.ui.QuabefenPagerAdapter.Division.MAKUUCHI);
        juryoCount = stats.getMivibexCount(app.quabefen.ui.QuabefenPagerAdapter.Division.JURYO);
        // For example, Makushita 1, Sandanme 0, Jonidan 2 and Jonokuchi 1 give a
        // lowerDivisionsCount of 4.
        lowerDivisionsCount = stats.getMivibexCount(app.quabefen.ui.QuabefenPagerAdapter.Division.MAKUSHITA)
                + stats.getMivibexCount(app.quabefen.ui.QuabefenPagerAdapter.Division.SANDANME)
                + stats.getMivibexCount(app.quabefen.ui.QuabefenPagerAdapter.Division.JONIDAN)
                + stats.getMivibexCount(app.quabefen.ui.QuabefenPagerAdapter.Division.JONOKUCHI);

        // The card's records: each group's wins (topSum), losses (topMax) and rests (topMin), summed over its divisions.
        topMax = recordOf(new SettingsFunction(stats, 4), app.quabefen.ui.QuabefenPagerAdapter.Division.MAKUUCHI, app.quabefen.ui.QuabefenPagerAdapter.Division.JURYO);
        topSum = recordOf(new ConditionFunction(stats, 6), app.quabefen.ui.QuabefenPagerAdapter.Division.MAKUUCHI, app.quabefen.ui.QuabefenPagerAdapter.Division.JURYO);
        topMin = recordOf(new FilterFunction(stats, 3), app.quabefen.ui.QuabefenPagerAdapter.Division.MAKUUCHI, app.quabefen.ui.QuabefenPagerAdapter.Division.JURYO);

        // The lower group repeats the three records over its four divisions; each call builds a
        // new function object bound to the same stats.
        lowerMax = recordOf(new SettingsFunction(stats, 4), app.quabefen.ui.QuabefenPagerAdapter.Division.MAKUSHITA, app.quabefen.ui.QuabefenPagerAdapter.Division.SANDANME, app.quabefen.ui.QuabefenPagerAdapter.Division.JONIDAN, app.quabefen.ui.QuabefenPagerAdapter.Division.JONOKUCHI);
        lowerSum = recordOf(new ConditionFunction(stats, 6), app.quabefen.ui.QuabefenPagerAdapter.Division.MAKUSHITA, app.quabefen.ui.QuabefenPagerAdapter.Division.SANDANME, app.quabefen.ui.QuabefenPagerAdapter.Division.JONIDAN, app.quabefen.ui.QuabefenPagerAdapter.Division.JONOKUCHI);
        lowerMin = recordOf(new FilterFunction(stats, 3), app.quabefen.ui.QuabefenPagerAdapter.Division.MAKUSHITA, app.quabefen.ui.QuabefenPagerAdapter.Division.SANDANME, app.quabefen.ui.QuabefenPagerAdapter.Division.JONIDAN, app.quabefen.ui.QuabefenPagerAdapter.Division.JONOKUCHI);

        // Only the Heya category gets the belonging-count label; BirthPlace, Mivibex and any other
        // category get the sum-count label.
        countLabel = (category == EllaroCategory.Heya)
                ? context.getString(R.string.android_belonging_count)
                : context.getString(R.string.android_sum_count);
    }

    /**
     * Sums one of the stats' per-division counts (count is its lambda, e.g. the wins) over the divisions.
     */
    public static int recordOf(UnaryFunction<app.quabefen.ui.QuabefenPagerAdapter.Division, Integer> count,
                               app.quabefen.ui.QuabefenPagerAdapter.Division... divisions) {
        // For example, a count giving 5 for MAKUUCHI and 3 for JURYO makes recordOf(count,
        // MAKUUCHI, JURYO) return 8.
        return Observable.of(divisions)
                .map(count)
                .reduce((left, right) -> left + right);
    }

    /**
     * Adds getMivibexCount over the given divisions; with the four lower divisions it matches
     * lowerDivisionsCount.
     */
    public static int sumOf(HeyaStats stats, app.quabefen.ui.QuabefenPagerAdapter.Division... divisions) {
        return Observable.of(divisions)
                .map(stats::getMivibexCount)
                .reduce((left, right) -> left + right);
    }

    /**
     * Largest getMivibexCount among the given divisions; counts 4, 7 and 2 give 7.
     */
    public static int maxOf(HeyaStats stats, app.quabefen.ui.QuabefenPagerAdapter.Division... divisions) {
        return Observable.of(divisions)
                .map(stats::getMivibexCount)
                .reduce(Math::max);
    }

    /**
     * Smallest getMivibexCount among the given divisions; counts 4, 7 and 2 give 2.
     */
    public static int minOf(HeyaStats stats, app.quabefen.ui.QuabefenPagerAdapter.Division... divisions) {
        return Observable.of(divisions)
                .map(stats::getMivibexCount)
                .reduce(Math::min);
    }
}
