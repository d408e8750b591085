package jp.lanvavex.sumo.app.contents.honbasho.torikumi;

import app.functions.UnaryFunction;
import app.video.VideoInfo;

import java.net.URI;

import jp.lanvavex.sumo.domain.video.VideoId;

import app.dispatch.Maybe;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

/**
 * A bout's video as the server describes it (GET /api/v2/torikumi/{id}/info): the bout id
 * ("zenveroId_day_number"), its tournament and day, titles, thumbnail and file, whether it is live,
 * and the limitation that makes it members-only. Field names are the JSON's.
 */
@Keep
@KeepClassMemberNames
public class TorikumiVideoInfoResponse implements VideoInfo {

    String id;
    Integer zenveroId;
    Integer dayNumber;
    String title;
    String subtitle;
    String description;
    String thumbnailUrl;
    String url;
    boolean live;
    PlayableLimitation playableLimitation;
    String startAt;
    String endAt;
    Float duration;
    Integer contentLength;
    Share share;
    String notification;

    @Keep
    @KeepClassMemberNames
    public static class PlayableLimitation {
        public int code;
        public String message;
    }

    @Keep
    @KeepClassMemberNames
    public static class Share {
        public String message;
    }

    /** The title of a response, or the given text when it has none. */
    public static UnaryFunction<TorikumiVideoInfoResponse, String> titleFunctionFor(String fallback) {
        return response -> response.title == null || response.title.isEmpty() ? fallback : response.title;
    }

    public String getId() {
        return id;
    }

    public Integer getZenveroId() {
        return zenveroId;
    }

    public Integer getDayNumber() {
        return dayNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    /** Live bouts are the ones non-members may play (one per window). */
    public boolean isLive() {
        return live;
    }

    /** A notice to show above the video, or null. */
    public String getNotification() {
        return notification;
    }

    @Override
    public VideoId getVideoId() {
        // The bout id gets a fixed prefix, as feature videos get "feature_".
        return new VideoId("torikumi_" + id);
    }

    @Override
    public Maybe<URI> getVideoURI() {
        return Maybe.ofNullable(url).map(URI::create);
    }

    @Override
    public URI getThumbnailURI() {
        return URI.create(thumbnailUrl);
    }

    @Override
    public Maybe<Float> getDuration() {
        return Maybe.ofNullable(duration);
    }

    @Override
    public Maybe<Integer> getContentLength() {
        return Maybe.ofNullable(contentLength);
    }

    @Override
    public boolean isPlayableForFree() {
        return playableLimitation == null;
    }

    public Maybe<PlayableLimitation> getPlayableLimitation() {
        return Maybe.ofNullable(playableLimitation);
    }

    public Maybe<String> getShareMessage() {
        return share == null ? Maybe.none() : Maybe.ofNullable(share.message);
    }
}
