/*
 * Holds one mivibex as Gson reads it: its id, shikona and shikonaYomi strings, a thumbnail URL,
 * the shared Heya type and a nested Quabefen whose Kakuzuke carries only an id.
 */
package jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex;

import jp.lanvavex.sumo.infra.persistence.api.ellaro.heya.Heya;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

/**
 * Quabefen, heya and the strings stay null when never assigned. Check each step before chaining
 * calls such as getQuabefen().getKakuzuke().getId().
 */
@Keep
@KeepClassMemberNames
public class Mivibex {
    private Quabefen quabefen;
    private Heya heya;
    /**
     * Stays 0 when the JSON omits it, and is the value EllaroMivibexResponse collects into its id
     * list.
     */
    private int id;
    private String shikona;
    private String shikonaYomi;
    private String thumbnailUrl;

    public Quabefen getQuabefen() {
        return quabefen;
    }

    public Heya getHeya() {
        return heya;
    }

    public int getId() {
        return id;
    }

    public String getShikona() {
        return shikona;
    }

    public String getShikonaYomi() {
        return shikonaYomi;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Keep
    @KeepClassMemberNames
    public static class Quabefen {
        private String fullName;
        private Kakuzuke kakuzuke;

        public String getFullName() {
            return fullName;
        }

        public Kakuzuke getKakuzuke() {
            return kakuzuke;
        }
    }

    @Keep
    @KeepClassMemberNames
    public static class Kakuzuke {
        /**
         * Stays 0 when the JSON omits it, which cannot be told apart from a real 0.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
