package app.dispatch;

import app.functions.Thunk;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;
import jp.lanvavex.sumo.domain.video.VideoId;

/**
 * Values derived on demand from a captured value, picked by kind. Kind 2 (the default) adds a
 * video id to a play record of the same day: the id goes first and the older ids move down one
 * slot (the oldest of five is dropped); the record's time stays. An id that is already first
 * leaves the record as it is.
 */
public final class DeferredFunction implements Thunk<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object f() {
        LastPlayVideoInfo2.PlayVideoInfo2 info = (LastPlayVideoInfo2.PlayVideoInfo2) first;
        VideoId id = (VideoId) second;
        if (id.equals(info.getSavedPlayIds1())) {
            return info;
        }
        return new LastPlayVideoInfo2.PlayVideoInfo2(id, info.getSavedPlayIds1(), info.getSavedPlayIds2(),
                info.getSavedPlayIds3(), info.getSavedPlayIds4(), info.getSavedPlayTime());
    }
}
