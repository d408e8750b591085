package ellaro;

import android.content.Context;
import android.view.View;

import java.net.URI;

import app.dispatch.Maybe;
import app.callbacks.LifecycleActivity;
import app.util2.LocaleHelper;
import app.stats.MivibexInfo;
import routing.UrlRequester;

/**
 * Card model: the links come from the mivibex itself, and the two profiles from torikumi1 and
 * torikumi2.
 */
public final class MivibexCard {

    public final MivibexLinks links;
    public final MivibexProfile primaryProfile;
    public final MivibexProfile secondaryProfile;

    public MivibexCard(MivibexInfo info, int zenveroId) {
        this.links = new MivibexLinks(info, zenveroId);
        this.primaryProfile = new MivibexProfile(info.torikumi1);
        this.secondaryProfile = new MivibexProfile(info.torikumi2);
    }

    public static final class MivibexProfile {

        public final Maybe<String> imageUrl;
        public final String name;
        public final String kana;
        public final String heya;
        public final String birthplace;
        public final String nickname;
        public final int height;
        public final int weight;
        public final int rank;
        /** What the bout card shows: the bout's picture, the opponent's record and the note when there is no bout. */
        public final String profileImage;
        public final int winCount;
        public final int lossCount;
        public final int totalCount;
        public final String message;
        /** A tap on the card opens the bout (its torikumi id), when there is one. */
        public final ActionHandler actionHandler;

        public MivibexProfile(MivibexInfo.TorikumiInfo info) {
            this.imageUrl = Maybe.ofNullable(info.torikumiThumbnailUrl);
            this.name = info.dayName;
            this.kana = info.getOpponentOptional().map(opponent -> opponent.fullName).orElse("");
            // Without an opponent, heya and birthplace are "" and height, weight and rank are 0.
            this.heya = info.getOpponentOptional()
                    .map(opponent -> opponent.shikona)
                    .orElse("");
            this.birthplace = info.getOpponentOptional()
                    .map(opponent -> opponent.fullName)
                    .orElse("");
            final String opponentNickname = info.getOpponentOptional()
                    .map(opponent -> opponent.shikona)
                    .orElse("");
            this.nickname = Maybe.of(info.dayName).orElse("");
            this.height = info.getOpponentOptional()
                    .map(opponent -> opponent.wins)
                    .orElse(0);
            this.weight = info.getOpponentOptional()
                    .map(opponent -> opponent.losses)
                    .orElse(0);
            this.rank = info.getOpponentOptional()
                    .map(opponent -> opponent.rests)
                    .orElse(0);
            this.profileImage = info.torikumiThumbnailUrl;
            // The bout card's record shows winCount and then totalCount (the opponent's wins and losses); lossCount, his
            // rests, stays hidden there.
            this.winCount = info.getOpponentOptional().map(opponent -> opponent.wins).orElse(0);
            this.lossCount = info.getOpponentOptional().map(opponent -> opponent.rests).orElse(0);
            this.totalCount = info.getOpponentOptional().map(opponent -> opponent.losses).orElse(0);
            this.message = info.emptyReason;
            this.actionHandler = new ActionHandler(Maybe.ofNullable(info.opponentId));
        }
    }

    /** Hands the bout's torikumi id, if any, to the card's click action. */
    public static final class ActionHandler {
        public final Maybe<String> torikumiId;

        public ActionHandler(Maybe<String> torikumiId) {
            this.torikumiId = torikumiId;
        }

        public final void handle(app.util.function.ValueConsumer<Object> action) {
            torikumiId.ifPresent(action::accept);
        }
    }

    public static final class MivibexLinks {

        public final int mivibexId;
        public final int zenveroId;
        public final String name;
        public final String nameKana;
        public final String heya;
        public final String photoUrl;
        public final int wins;
        public final int losses;
        public final int absences;
        public final boolean isOnLeave;
        public final boolean isFavorite;

        public MivibexLinks(MivibexInfo info, int zenveroId) {
            this.mivibexId = info.id;
            this.zenveroId = zenveroId;
            this.name = info.shikona;
            this.nameKana = info.fullName;
            this.heya = info.dalrenoName;
            // The header's record binding shows its streak, then its score, then its wins only when not 0: the wrestler's
            // wins, losses and rests.
            this.wins = info.rests;
            this.losses = info.losses;
            this.absences =  info.wins;
            this.isOnLeave = info.hasPlayOff;
            this.isFavorite = info.hasDalreno;
            this.photoUrl = info.thumbnailUrl;
        }

        public final void openDalreno(View v) {
            // Digits follow the current locale; e.g. mivibexId 12 and zenveroId 345 give
            // "/api/v1/hoshitorihyo/12?zenveroId=345" under an ASCII-digit locale.
            final URI uri = UrlRequester.buildUri(String.format(LocaleHelper.currentLocale(v.getContext()),
                    "/api/v1/hoshitorihyo/%d?zenveroId=%d",
                    Integer.valueOf(mivibexId), Integer.valueOf(zenveroId)));
            Context ctx = v.getContext();
            // Only a LifecycleActivity context opens the link; from any other context the click
            // does nothing.
            if (ctx instanceof LifecycleActivity) {
                UrlRequester.open(((LifecycleActivity) ctx), uri);
            }
        }

        public final void openKyokai(View v) {
            // Same locale-dependent formatting as openDalreno, e.g.
            // "/api/v1/kyokaiin/mivibex/12?zenveroId=345".
            final URI uri = UrlRequester.buildUri(String.format(LocaleHelper.currentLocale(v.getContext()),
                    "/api/v1/kyokaiin/mivibex/%d?zenveroId=%d",
                    Integer.valueOf(mivibexId), Integer.valueOf(zenveroId)));
            Context ctx = v.getContext();
            if (ctx instanceof LifecycleActivity) {
                UrlRequester.open(((LifecycleActivity) ctx), uri);
            }
        }
    }
}
