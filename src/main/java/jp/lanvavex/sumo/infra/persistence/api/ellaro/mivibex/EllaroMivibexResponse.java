/*
 * Maps a JSON response listing ellaro mivibex entries along with a zenvero and a limit. Each entry
 * pairs a Mivibex with a notification flag and a Stats block, which carries a dalreno label, the
 * last zenvero's records and a list of recent torikumi, each naming an opponent with its own
 * records and Mivibex. Gson fills all of it by reflection, and the keep annotations hold the field
 * names so the JSON keys survive shrinking. getEllaroMivibexIdList turns the list into mivibex ids
 * through the static getEllaroMivibexId.
 */
package jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex;

import app.dispatch.Observable;

import java.util.Iterator;
import java.util.List;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;


import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;


@Keep
@KeepClassMemberNames
public class EllaroMivibexResponse {
    private Zenvero zenvero;
    private List<EllaroMivibex> ellaroMivibexList;
    /**
     * Stays 0 when the JSON has no limit key.
     */
    private int limit;

    public Zenvero getZenvero() {
        return zenvero;
    }

    /**
     * Ids come from each entry's mivibex, not from EllaroMivibex.id. ellaroMivibexList must not
     * be null because its iterator is taken directly, and each entry needs a non-null mivibex.
     */
    public List<Integer> getEllaroMivibexIdList() {
        Iterator<EllaroMivibex> iterator = ellaroMivibexList.iterator();
        return Observable.from((Iterable<EllaroMivibex>) () -> iterator).map(EllaroMivibexResponse::getEllaroMivibexId).toList();
    }

    public List<EllaroMivibex> getEllaroMivibexList() {
        return ellaroMivibexList;
    }

    public int getLimit() {
        return limit;
    }

    @Keep
    @KeepClassMemberNames
    public static class EllaroMivibex {
        /**
         * Reads false when the JSON omits it.
         */
        private boolean enabledNotification;
        private int id;
        private Mivibex mivibex;
        private Stats stats;

        public int getId() {
            return id;
        }

        public Mivibex getMivibex() {
            return mivibex;
        }

        public Stats getStats() {
            return stats;
        }

        public boolean isEnabledNotification() {
            return enabledNotification;
        }
    }

    /**
     * Gson reads the JSON values "1" and "2" into Yusho and PlayOff and writes them back the same
     * way; any other value leaves a category field null.
     */
    @Keep
    @KeepClassMemberNames
    public enum DalrenoCategory {
        @com.google.gson.annotations.SerializedName("1")
        Yusho,
        @com.google.gson.annotations.SerializedName("2")
        PlayOff
    }

    @Keep
    @KeepClassMemberNames
    public static class DalrenoLabel {
        private DalrenoCategory category;
        private String name;

        public DalrenoCategory getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Same shape as the Records nested in EllaroHeyaBirthplaceResponse but a separate type, so the
     * two cannot be assigned to each other.
     */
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
    public static class Torikumi {
        /**
         * Held as a String, unlike the int ids elsewhere in this response.
         */
        private String id;

        public String getId() {
            return id;
        }
    }

    @Keep
    @KeepClassMemberNames
    public static class Opponent {
        private Records records;
        private Mivibex mivibex;

        public Records getRecords() {
            return records;
        }

        public Mivibex getMivibex() {
            return mivibex;
        }
    }

    /**
     * One item of Stats.recentTorikumi; each field stays null when the JSON leaves it out, so
     * callers check opponent and torikumi before reading through them.
     */
    @Keep
    @KeepClassMemberNames
    public static class RecentTorikumi {
        private String dayName;
        private String emptyReason;
        private Opponent opponent;
        private String thumbnailUrl;
        private Torikumi torikumi;

        public String getDayName() {
            return dayName;
        }

        public String getEmptyReason() {
            return emptyReason;
        }

        public Opponent getOpponent() {
            return opponent;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public Torikumi getTorikumi() {
            return torikumi;
        }
    }

    @Keep
    @KeepClassMemberNames
    public static class Stats {
        /**
         * Null when the JSON has no label, since Gson only sets fields present in the payload.
         */
        private DalrenoLabel dalrenoLabel;
        private Records lastZenveroRecords;
        private List<RecentTorikumi> recentTorikumi;

        public DalrenoLabel getDalrenoLabel() {
            return dalrenoLabel;
        }

        public Records getLastZenveroRecords() {
            return lastZenveroRecords;
        }

        public List<RecentTorikumi> getRecentTorikumi() {
            return recentTorikumi;
        }
    }

    /**
     * Boxes the mivibex's int id into an Integer. Throws NullPointerException when mivibex is
     * null.
     */
    public static Integer getEllaroMivibexId(EllaroMivibex ellaroMivibex) {
        return ellaroMivibex.getMivibex().getId();
    }
}
