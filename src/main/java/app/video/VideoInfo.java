/*
 * Describes one video: its id, its thumbnail URI and whether it plays for free, plus an optional
 * video URI, duration and content length, each wrapped in Maybe.
 */
package app.video;

import java.net.URI;

import jp.lanvavex.sumo.domain.video.VideoId;

import app.dispatch.Maybe;

public interface VideoInfo {
    Maybe<Integer> getContentLength();

    Maybe<Float> getDuration();

    URI getThumbnailURI();

    VideoId getVideoId();

    Maybe<URI> getVideoURI();

    boolean isPlayableForFree();
}
