/*
 * Serializable wrapper around a video id string, compared by value so LastPlayVideoInfo can test
 * whether a stored play is for the same video; a null value equals another null value.
 */
package jp.lanvavex.sumo.domain.video;

import java.io.Serializable;
import java.util.Objects;

public final class VideoId implements Serializable {

    public final String value;

    public VideoId(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoId videoId = (VideoId) o;
        return Objects.equals(value, videoId.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }
}
