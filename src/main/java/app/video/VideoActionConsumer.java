/*
 * Handles events from a VideoPlaybackFragment. The constructor's caseIndex fixes which branch
 * accept runs. Case 0 resubscribes the fragment to its player. Every other index treats the event
 * as a Unit and wires the video ids stream to a VideoInitializer. VideoStateConsumer builds the
 * index-1 instance for share-button clicks.
 */
package app.video;

import io.reactivex.rxjava3.functions.Consumer;

import app.callbacks2.ViewUpdateConsumer;
import app.dispatch.Maybe;
import app.functions.ActionSwitch;
import app.functions.CasePredicate;
import app.functions.FunctionFactory;
import app.functions.MultiCaseMapper;
import app.functions.UnaryFunction;
import app.functions.Unit;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import org.slf4j.Logger;

public final class VideoActionConsumer implements Consumer
{

    public final VideoPlaybackFragment parent;

    public final int                   caseIndex;


    public VideoActionConsumer(VideoPlaybackFragment parent, int caseIndex)
    {
        this.caseIndex = caseIndex;
        this.parent = parent;
    }


    @Override
    public final void
    accept(Object each)
    {
        Logger l;
        switch (this.caseIndex)
        {
            // The event must be a Boolean or the cast throws ClassCastException. Its value is not
            // read, only its arrival.
            case 0: {
                Boolean o = (Boolean) each;
                l = VideoPlaybackFragment.LOG;
                parent.subscribeToPlayer(new ViewUpdateConsumer(1));
                break;
            }
            // The fragment's view is wrapped in a Maybe and filtered by CasePredicate(21). The
            // initializer is wrapped twice, first in MultiCaseMapper case 0 and then in
            // FunctionFactory case 1. ActionSwitch.lift applies this to the video id stream, and
            // the function that comes back is applied to the filtered view.
            default: {
                Unit u = (Unit) each;
                l = VideoPlaybackFragment.LOG;
                Maybe m = Maybe
                    .ofNullable(parent.getView())
                    .filter(new CasePredicate(21));
                VideoInitializer vi = new VideoInitializer(parent);
                MultiCaseMapper initializerMapper = new MultiCaseMapper(vi, 0);
                Maybe videoIds = parent.getVideoIdStream();

                FunctionFactory factory = new FunctionFactory(initializerMapper, 1);

                ((UnaryFunction) ActionSwitch
                    .lift(new MultiCaseMapper(factory, 2))
                    .apply(videoIds)
                ).apply(m);
                break;
            }
        }
    }
}
