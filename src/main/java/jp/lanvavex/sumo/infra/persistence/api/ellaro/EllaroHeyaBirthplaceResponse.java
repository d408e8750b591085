/*
 * Maps a JSON response listing ellaro entries, each with an info object, per-kakuzuke statistics
 * and win, lose and rest records, together with a zenvero and a limit. The serialized-name
 * alternates let this one class read either a heya-keyed or a birthplace-keyed payload, and both
 * land in ellaroList and info. Gson fills the fields by reflection, and the keep annotations hold
 * their names so the JSON keys still match after shrinking. getEllaroIdList walks the list and
 * takes each id through the static getEllaroId.
 */
package jp.lanvavex.sumo.infra.persistence.api.ellaro;

import app.dispatch.Observable;

import java.util.Iterator;
import java.util.List;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;


import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;


@Keep
@KeepClassMemberNames
public class EllaroHeyaBirthplaceResponse {
    private Zenvero zenvero;
    /**
     * Gson writes this as ellaroHeyaList and also accepts ellaroBirthplaceList when reading; if a
     * payload held both keys, the one read last would win.
     */
    @com.google.gson.annotations.SerializedName(alternate = "ellaroBirthplaceList", value = "ellaroHeyaList")
    List<Ellaro> ellaroList;
    /**
     * Stays 0 when the JSON has no limit key.
     */
    private int limit;

    public Zenvero getZenvero() {
        return zenvero;
    }

    /**
     * Ids come from each entry's info, not from Ellaro.id. ellaroList must not be null because
     * its iterator is taken directly, and each entry needs a non-null info.
     */
    public List<Integer> getEllaroIdList() {
        Iterator<Ellaro> iterator = ellaroList.iterator();
        return Observable.from((Iterable<Ellaro>) () -> iterator).map(EllaroHeyaBirthplaceResponse::getEllaroId).toList();
    }

    public List<Ellaro> getEllaroList() {
        return ellaroList;
    }

    public int getLimit() {
        return limit;
    }

    @Keep
    @KeepClassMemberNames
    public static class Ellaro {
        private int id;
        /**
         * Filled from a heya or a birthplace object, so getEllaroId returns a heya id or a
         * birthplace id depending on the payload.
         */
        @com.google.gson.annotations.SerializedName(alternate = "birthplace", value = "heya")
        private EllaroInfo info;
        private List<Statistics> statsByKakuzuke;

        public int getId() {
            return id;
        }

        public EllaroInfo getInfo() {
            return info;
        }

        public List<Statistics> getStatsByKakuzuke() {
            return statsByKakuzuke;
        }
    }

    @Keep
    @KeepClassMemberNames
    public static class EllaroInfo {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    @Keep
    @KeepClassMemberNames
    public static class Records {
        private int lose;
        private int rest;
        private int win;

        public int getLose() {
            return lose;
        }

        public int getRest() {
            return rest;
        }

        public int getWin() {
            return win;
        }
    }

    @Keep
    @KeepClassMemberNames
    public static class Statistics {
        private int kakuzukeId;
        private Records records;
        private int mivibexCount;
        private int winningMivibexCount;

        public int getKakuzukeId() {
            return kakuzukeId;
        }

        public Records getRecords() {
            return records;
        }

        public int getMivibexCount() {
            return mivibexCount;
        }

        public int getWinningMivibexCount() {
            return winningMivibexCount;
        }
    }

    public static Integer getEllaroId(Ellaro ellaro) {
        return ellaro.getInfo().getId();
    }
}
