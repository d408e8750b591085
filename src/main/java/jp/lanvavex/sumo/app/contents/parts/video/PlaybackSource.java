/*
 * Immutable description of what to play: the video id, the video and content URIs, a live flag and
 * an optional progress value. Two instances count as equal when their two URIs match, so the id,
 * live flag, progress and thumbnail have no effect on equality or hashing.
 */
package jp.lanvavex.sumo.app.contents.parts.video;

import java.net.URI;
import java.util.Objects;

import jp.lanvavex.sumo.domain.video.VideoId;

import app.dispatch.Maybe;

public final class PlaybackSource {
    public final URI videoUri;
    public final URI contentUri;
    public final Maybe<Float> progress;
    public final VideoId video;
    public final boolean isLive;
    /** The poster image shown before play; no source carries one yet, so it stays null. */
    public URI thumbnail;

    /**
     * The progress argument is a raw Maybe, so the compiler does not check that it holds a Float
     * before it is stored in the typed field.
     */
    public PlaybackSource(final VideoId video, final URI videoUri,
                          final URI contentUri,
                          boolean isLive, final Maybe progress) {
        this.video = video;
        this.videoUri = videoUri;
        this.contentUri = contentUri;
        this.progress = progress;
        this.isLive = isLive;
    }

    // 動画URIとコンテンツURIのみで比較する
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (obj != null && obj.getClass() == PlaybackSource.class) {
            // The exact class comparison is enough to exclude other types, because the class is
            // final and has no subclasses.
            final PlaybackSource o = (PlaybackSource) obj;
            return Objects.equals(this.videoUri, o.videoUri) &&
                    Objects.equals(this.contentUri, o.contentUri);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the two URIs that equals compares, so equal sources always give equal
        // hashes; either URI may be null, since Objects.hash and Objects.equals both accept null.
        return Objects.hash(videoUri, contentUri);
    }
}
