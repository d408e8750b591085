/*
 * Holds one heya's per-division statistics, built from a single ellaro entry of a birthplace
 * response. The constructor reads the heya id and name and fills five division-keyed count maps
 * from the entry's per-kakuzuke statistics. fromResponse turns a whole response into a list of
 * these objects.
 */
package app.stats;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicReference;

import jp.lanvavex.sumo.infra.persistence.api.ellaro.EllaroHeyaBirthplaceResponse;

import app.quabefen.ui.QuabefenPagerAdapter;

import app.functions.PredicateSwitch;

import app.dispatch.Maybe;
import app.dispatch.Observable;

public final class HeyaStats implements Serializable {

    public final String name;
    public final int id;
    /**
     * Each map gets one entry per division present in the statistics, and divisions absent from
     * them have no key.
     */
    public final HashMap<QuabefenPagerAdapter.Division, Integer> mivibexCounts = new HashMap<>();
    public final HashMap<QuabefenPagerAdapter.Division, Integer> winningCounts = new HashMap<>();
    public final HashMap<QuabefenPagerAdapter.Division, Integer> winCounts = new HashMap<>();
    public final HashMap<QuabefenPagerAdapter.Division, Integer> loseCounts = new HashMap<>();
    public final HashMap<QuabefenPagerAdapter.Division, Integer> restCounts = new HashMap<>();
    /**
     * Holds null until a zenvero is selected; nothing is selected at construction.
     */
    public final AtomicReference<Integer> selectedZenveroId = new AtomicReference<>();
    private static final long serialVersionUID = 897031511963856331L;

    public HeyaStats(EllaroHeyaBirthplaceResponse.Ellaro ellaro) {
        ellaro.getId();
        this.id = ellaro.getInfo().getId();
        this.name = ellaro.getInfo().getName();

        for (EllaroHeyaBirthplaceResponse.Statistics statistics : ellaro.getStatsByKakuzuke()) {
            // The kakuzuke id is shifted down by one, so kakuzuke 1 maps to division index 0. When
            // two statistics map to the same division, the later one's values replace the earlier
            // ones in every map.
            QuabefenPagerAdapter.Division division =
                    QuabefenPagerAdapter.Division.fromIndex(statistics.getKakuzukeId() - 1);

            this.mivibexCounts.put(division, statistics.getMivibexCount());
            this.winningCounts.put(division, statistics.getWinningMivibexCount());
            this.winCounts.put(division, statistics.getRecords().getWin());
            this.loseCounts.put(division, statistics.getRecords().getLose());
            this.restCounts.put(division, statistics.getRecords().getRest());
        }
    }

    public int getMivibexCount(QuabefenPagerAdapter.Division division) {
        // A division with no statistics reads as 0 instead of null.
        return (Integer) Maybe.ofNullable(mivibexCounts.get(division)).orElse(0);
    }

    /**
     * Each ellaro entry is mapped through PredicateSwitch(23) and collected in response order.
     */
    public static LinkedList<HeyaStats> fromResponse(EllaroHeyaBirthplaceResponse ellaroResponse) {
        return (LinkedList<HeyaStats>) Observable
                .from(ellaroResponse.getEllaroList())
                .map(new PredicateSwitch(23))
                .toLinkedList();
    }
}
