/*
 * Stores the last played video and its time through PreferenceStore, and uses that record to
 * decide whether a user may play a video again. canPlayAgain loads the saved PlayVideoInfo and
 * keeps it only when it names a different video. It then refuses play when SameDayFunction finds
 * that record on the same day as the requested time.
 */
package jp.lanvavex.sumo.domain.video;

import android.content.Context;

import app.dispatch.Maybe;

import app.storage.prefs.PreferenceStore;

import java.util.Objects;

import jp.lanvavex.sumo.domain.user.User;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

public final class LastPlayVideoInfo extends PreferenceStore<LastPlayVideoInfo.PlayVideoInfo> implements PlayAgainPolicy {

    public static final Logger logger2 = LoggerFactory.getLogger(LastPlayVideoInfo.class);

    public LastPlayVideoInfo(Context context) {
        super(context);
    }

    @Override
    public boolean canPlayAgain(User user, VideoId videoId,DateTime dateTime) {
        // Users for which isTanimachi() is true skip the stored-play check entirely.
        if(user.isTanimachi()){
            return true;
        }
        Maybe<PlayVideoInfo> keep = load();
        // 別の動画を同じ日に再生済みの場合のみ再生不可とする
        PlayVideoInfo value;
        // The record is dropped when nothing is stored, when its id is null, or when its id equals
        // videoId, so only a play of another video reaches the same-day test.
        if (!(keep instanceof Maybe.Some) || !(Maybe.ofNullable((value = keep.get()).getLastPlayId()) instanceof Maybe.Some
                && !value.getLastPlayId().equals(videoId))) {
            keep = Maybe.empty();
        }
        // Example: a different video stored earlier that day makes SameDayFunction return true, so
        // play is refused.
        return !keep.exists(new SameDayFunction(dateTime));
    }

    @Keep
    @KeepClassMemberNames
    public static class PlayVideoInfo implements PreferenceStore.Persistable {

        private static final long serialVersionUID = -3752050462577315157L;
        VideoId lastPlayId;
        DateTime lastPlayTime;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PlayVideoInfo that = (PlayVideoInfo) o;
            return Objects.equals(lastPlayId, that.lastPlayId) &&
                    Objects.equals(lastPlayTime, that.lastPlayTime);
        }

        @Override
        public int hashCode() {
            return Objects.hash(lastPlayId, lastPlayTime);
        }

        @Override
        public String toString() {
            return "PlayVideoInfo{" +
                    "lastPlayId=" + lastPlayId +
                    ", lastPlayTime=" + lastPlayTime +
                    '}';
        }

        public VideoId getLastPlayId() {
            return lastPlayId;
        }

        public DateTime getLastPlayTime() {
            return lastPlayTime;
        }
    }
}
