/*
 * A Thunk whose kind selects one of three tasks, with arg1 and arg2 cast to what that task needs.
 * Kind 0 builds a Doc by iteration, kind 1 logs a video error and shows an information fragment on
 * the playback fragment if the error type has one, and any other kind builds a PlayVideoInfo2 from
 * a video id and a time. The caller must pair each kind with matching argument types, or the casts
 * throw ClassCastException.
 */
package app.dispatch;

import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;
import jp.lanvavex.sumo.domain.video.VideoId;

import app.video.AnnouncementTanimachiFragment;
import app.video.VideoErrorHandler;

import app.functions.Pair;
import app.functions.Thunk;
import app.functions.Unit;
import app.functions.UnaryFunction;

import app.ui.ViewActionConsumer;

import org.joda.time.DateTime;
import org.slf4j.Logger;

public final class SwitchSupplier implements Thunk {

    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public SwitchSupplier(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object f() {
        int kind = this.kind;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (kind) {
            case 0:
                // Built by app.dispatch.Doc.iterate from the function arg1 and the second element of the
                // pair arg2.
                return app.dispatch.Doc.iterate((UnaryFunction) arg1, ((Pair) arg2).second());
            case 1:
                VideoPlaybackFragment videoPlaybackFragment = (VideoPlaybackFragment) arg1;
                VideoErrorHandler videoErrorHandler = (VideoErrorHandler) arg2;
                Logger log = VideoPlaybackFragment.LOG;
                VideoErrorHandler.LOGGER.info("createInformationFragment : {}", videoErrorHandler);
                // The fragment is chosen by the ordinal of the error type, so reordering the enum
                // constants changes which error gets which fragment.
                int ordinal = videoErrorHandler.errorType.ordinal();
                // Only the second error type has an information fragment; the first has none
                Maybe m;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // An ordinal other than 1 or 2, including 0, throws here before anything
                        // is shown.
                        throw new IllegalArgumentException();
                    }
                    m = new Maybe.Some<>(new AnnouncementTanimachiFragment());
                } else {
                    m = Maybe.none();
                }
                // The ViewActionConsumer runs only when a fragment was chosen; for ordinal 1
                // nothing happens on the view.
                m.ifPresent(new ViewActionConsumer(videoPlaybackFragment, 10));
                // Unit.UNIT is returned because this kind exists only for its side effects and f
                // must return a value.
                return Unit.UNIT;
            default:
                VideoId videoId = (VideoId) arg1;
                DateTime dateTime = (DateTime) arg2;
                int version = LastPlayVideoInfo2.VERSION;
                // Only the id and the time are filled in; the four fields between them are left
                // null.
                return new LastPlayVideoInfo2.PlayVideoInfo2(videoId, null, null, null, null, dateTime);
        }
    }
}
