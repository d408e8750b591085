package seekbar;

import android.widget.SeekBar;

/**
 * One change of a SeekBar: the user started or stopped dragging, or the progress changed (by the
 * user or by code).
 */
public final class SeekBarChangeEvent {
    public enum Kind {
        START,
        PROGRESS,
        STOP
    }

    public final SeekBar view;
    public final Kind kind;
    public final int progress;
    public final boolean fromUser;

    public SeekBarChangeEvent(SeekBar view, Kind kind, int progress, boolean fromUser) {
        this.view = view;
        this.kind = kind;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
