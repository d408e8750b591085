package app.dispatch;

import org.joda.time.DateTime;

import app.functions.Thunk;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;
import jp.lanvavex.sumo.domain.video.VideoId;

/**
 * Values built on demand, picked by kind. Kind 2 (the default) starts a new play record that holds
 * only the given video id and play time.
 */
public final class DeferredValue implements Thunk<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredValue(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object f() {
        return new LastPlayVideoInfo2.PlayVideoInfo2((VideoId) first, null, null, null, null, (DateTime) second);
    }
}
