/*
 * A Thunk that applies the stored text either to the VideoActivity's toolbar or to the
 * VideoPlaybackFragment's view, then returns Unit. Kind 0 goes through the toolbar Maybe,
 * converted by ValueConverter kind 8, into a SwitchConsumer kind 1. Any other kind wraps the
 * fragment's view with Maybe.ofNullable, so a fragment with no view yet is skipped.
 */
package app.callbacks2;

import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

import app.dispatch.Maybe;
import app.dispatch.SwitchConsumer;
import app.functions.Thunk;
import app.functions.Unit;
import app.functions.ValueConverter;
import app.ui.SwitchConsumer2;
import app.ui.ToolbarHolder;

import org.slf4j.Logger;

public final class VideoSupplier implements Thunk {

    public final int kind;

    public final Object target;

    /**
     * The string given as kifuData, passed to whichever consumer the kind selects.
     */
    public final String text;

    public VideoSupplier(int kind, String kifuData, Object target) {
        this.kind = kind;
        this.target = target;
        this.text = kifuData;
    }

    @Override
    public final Object f() {
        switch (kind) {
            case 0:
                VideoActivity videoActivity = (VideoActivity) target;
                videoActivity.zenveroCallbacks.toolbarHelper.toolbar.flatMap(new ValueConverter(8))
                        .ifPresent(new SwitchConsumer(text, 1));
                return Unit.UNIT;
            default: {
                androidx.fragment.app.Fragment fragment = (VideoPlaybackFragment) target;
                Logger logger = VideoPlaybackFragment.logger;
                Maybe.ofNullable(fragment.getView()).ifPresent(new SwitchConsumer2(text, 10));
                return Unit.UNIT;
            }
        }
    }
}
