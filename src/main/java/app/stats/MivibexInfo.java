/*
 * Flattens one ellaro mivibex entry of a response into display fields: identity and names, dalreno
 * flags, the two most recent torikumi, last-zenvero records and the notification flag.
 * TorikumiInfo and OpponentInfo flatten the nested torikumi and opponent data the same way,
 * keeping null where the response has none. fromResponse maps every entry of a response into a
 * list.
 */
package app.stats;

import app.navigation.model.NavigationMapper;

import java.util.LinkedList;

import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.EllaroMivibexResponse;

import app.functions.MappingFunction;
import app.functions.ObjectMapper;

import app.dispatch.Maybe;
import app.dispatch.Observable;

public final class MivibexInfo {
    public final String shikona;
    public final int id;
    public final String fullName;
    public final String thumbnailUrl;
    public final boolean hasPlayOff;
    public final boolean hasDalreno;
    public final String dalrenoName;
    public final TorikumiInfo torikumi1, torikumi2;
    public final int wins;
    public final int losses;
    public final int rests;
    /**
     * The only non-final field: it starts from the response's notification flag and can be changed
     * after construction.
     */
    public boolean notificationEnabled;

    /**
     * Every getter chain here except the dalreno label must be non-null, or construction throws
     * NullPointerException.
     */
    public MivibexInfo(EllaroMivibexResponse.EllaroMivibex ellaroMivibex) {
        ellaroMivibex.getId();

        this.id = ellaroMivibex.getMivibex().getId();
        this.shikona = ellaroMivibex.getMivibex().getShikona();
        ellaroMivibex.getMivibex().getHeya().getName();
        this.fullName = ellaroMivibex.getMivibex().getQuabefen().getFullName();
        this.thumbnailUrl = ellaroMivibex.getMivibex().getThumbnailUrl();

        // The label may be absent, and then hasPlayOff, hasDalreno and dalrenoName fall back to
        // false, false and the empty string.
        Maybe<EllaroMivibexResponse.DalrenoLabel> maybe =
                Maybe.ofNullable(ellaroMivibex.getStats().getDalrenoLabel());

        this.hasPlayOff = (Boolean) maybe
                .map(new ObjectMapper(29))
                .orElse(false);
        // hasDalreno is true only when the label's category is PlayOff, as decided by
        // ActionFunction kind 0.
        this.hasDalreno = (Boolean) maybe
                .map(new ActionFunction(0))
                .orElse(false);
        this.dalrenoName = (String) maybe
                .map(new NavigationMapper(7))
                .orElse("");

        // The recent torikumi list needs at least two entries, because index 1 is read
        // unconditionally and a shorter list makes get throw.
        this.torikumi1 = new TorikumiInfo(
                (EllaroMivibexResponse.RecentTorikumi) ellaroMivibex.getStats().getRecentTorikumi().get(0));
        this.torikumi2 = new TorikumiInfo(
                (EllaroMivibexResponse.RecentTorikumi) ellaroMivibex.getStats().getRecentTorikumi().get(1));

        // The win, loss and rest counts are those of the last zenvero.
        this.wins = ellaroMivibex.getStats().getLastZenveroRecords().getWin();
        this.losses = ellaroMivibex.getStats().getLastZenveroRecords().getLose();
        this.rests = ellaroMivibex.getStats().getLastZenveroRecords().getRest();
        this.notificationEnabled = ellaroMivibex.isEnabledNotification();

        ellaroMivibex.getMivibex().getQuabefen().getKakuzuke().getId();
    }

    /**
     * Each entry goes through MappingFunction(26), and the results are collected into a
     * LinkedList.
     */
    public static LinkedList<MivibexInfo> fromResponse(EllaroMivibexResponse ellaroResponse) {
        return (LinkedList<MivibexInfo>) Observable
                .from(ellaroResponse.getEllaroMivibexList())
                .map(new MappingFunction(26))
                .toLinkedList();
    }

    /**
     * Keeps one recent torikumi. opponentId and opponent are null when the response has no
     * torikumi or no opponent, and the day name, empty reason and thumbnail URL are copied as they
     * stand.
     */
    public static final class TorikumiInfo {

        public final String opponentId;
        public final String dayName;
        public final String torikumiThumbnailUrl;
        public final OpponentInfo opponent;
        public final String emptyReason;

        public TorikumiInfo(EllaroMivibexResponse.RecentTorikumi recentTorikumi) {
            this.opponentId = (recentTorikumi.getTorikumi() != null)
                    ? recentTorikumi.getTorikumi().getId()
                    : null;

            this.dayName = recentTorikumi.getDayName();
            this.emptyReason = recentTorikumi.getEmptyReason();
            this.torikumiThumbnailUrl = recentTorikumi.getThumbnailUrl();
            // Only a present opponent is converted, so OpponentInfo's non-null requirements apply
            // only when there is an opponent.
            this.opponent = (recentTorikumi.getOpponent() != null)
                    ? new OpponentInfo(recentTorikumi.getOpponent())
                    : null;
        }

        /**
         * Wraps the possibly null opponent so callers can branch on its presence without a null
         * check.
         */
        public Maybe<OpponentInfo> getOpponentOptional() {
            return Maybe.ofNullable(opponent);
        }
    }

    /**
     * Holds the opponent's full name, shikona and win, loss and rest records, copied once at
     * construction.
     */
    public static final class OpponentInfo {

        public final String fullName;
        public final String shikona;
        public final int wins;
        public final int losses;
        public final int rests;

        /**
         * The opponent must carry mivibex, quabefen and records, or construction throws
         * NullPointerException.
         */
        public OpponentInfo(EllaroMivibexResponse.Opponent opponent) {
            this.fullName = opponent.getMivibex().getQuabefen().getFullName();
            this.shikona = opponent.getMivibex().getShikona();
            this.wins = opponent.getRecords().getWin();
            this.losses = opponent.getRecords().getLose();
            this.rests = opponent.getRecords().getRest();
        }
    }
}
