/*
 * Holds a featured-video response, with fields this class never writes; the keep annotations stop
 * shrinking tools from renaming its types and members. As a VideoInfo it wraps the nullable fields
 * in Maybe and derives the video id from the numeric id with a "feature_" prefix. A video counts
 * as free exactly when no playableLimitation is present. The nested Feature, PlayableLimitation
 * and Share types mirror nested objects of the response.
 */
package jp.lanvavex.sumo.app.contents.feature;

import app.video.VideoInfo;

import java.net.URI;

import jp.lanvavex.sumo.domain.video.VideoId;

import app.dispatch.Maybe;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class FeatureVideoInfoResponse implements VideoInfo {

    /**
     * Package-private and written outside this class; FeatureDetailFragment parses endAt as epoch
     * milliseconds text and reads feature.title directly, so feature must be present there.
     */
    int id;
    String title;
    String subtitle;
    String description;
    String thumbnailUrl;
    String url;
    PlayableLimitation playableLimitation;
    String startAt;
    String endAt;
    Feature feature;
    Float duration;
    Integer contentLength;
    Share share;

    @Keep
    @KeepClassMemberNames
    public class PlayableLimitation {
        public int code;
        public String message;

        @Override
        public String toString() {
            return "PlayableLimitation{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    @Keep
    @KeepClassMemberNames
    public static class Feature {
        public int id;
        public String title;

        @Override
        public String toString() {
            return "Feature{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    @Keep
    @KeepClassMemberNames
    public static class Share {
        /**
         * The message is reachable only through the static getMessage, and the private constructor
         * blocks direct construction from other classes.
         */
        private String message;

        /**
         * Dereferences share directly, so callers must rule out null first, as getShareMessage
         * does.
         */
        public static String getMessage(Share share) {
            return share.message;
        }

        private Share() {}
    }

    @Override
    public VideoId getVideoId() {
        // Prefixes the numeric id, so id 42 becomes "feature_42"; an unset int id is 0 and gives
        // "feature_0".
        return new VideoId("feature_" + id);
    }

    @Override
    public Maybe<URI> getVideoURI() {
        // The result is empty when url is null or malformed.
        URI uri = null;
        if (url != null) {
            try {
                uri = URI.create(url);
            } catch (IllegalArgumentException e) {
                uri = null;
            }
        }
        return Maybe.of(uri);
    }

    @Override
    public URI getThumbnailURI() {
        // This does not catch: a null thumbnailUrl makes URI.create throw NullPointerException and
        // a malformed one throws IllegalArgumentException.
        return URI.create(thumbnailUrl);
    }

    @Override
    public Maybe<Float> getDuration() {
        return Maybe.of(duration);
    }

    @Override
    public Maybe<Integer> getContentLength() {
        return Maybe.of(contentLength);
    }

    @Override
    public boolean isPlayableForFree() {
        final Maybe<PlayableLimitation> limitation = getPlayableLimitation();
        // Any present limitation, whatever its code, makes the video not free.
        return limitation instanceof Maybe.None;
    }

    public Maybe<PlayableLimitation> getPlayableLimitation() {
        return Maybe.of(playableLimitation);
    }

    public Maybe<String> getShareMessage() {
        // The result is empty when share is null.
        if (share == null) {
            return Maybe.of((String) null);
        }
        return new Maybe.Some<>(Share.getMessage(share));
    }

    @Override
    public String toString() {
        return "FeatureVideoInfoResponse{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", description='" + description + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", url='" + url + '\'' +
                ", playableLimitation=" + playableLimitation +
                ", startAt='" + startAt + '\'' +
                ", endAt='" + endAt + '\'' +
                ", feature=" + feature +
                ", duration=" + duration +
                ", contentLength=" + contentLength +
                ", share=" + share +
                '}';
    }
}
