/*
 * Handles state events for a VideoPlaybackFragment, with caseIndex fixed at construction. Case 0
 * shows a VideoErrorHandler's error. It chooses between a mapped resource message, the handler's
 * own message and a SwitchSupplier fallback, then runs the resulting Thunk. Any other index
 * subscribes to a media controller's share-button clicks.
 */
package app.video;

import app.dispatch.Maybe;
import app.dispatch.SwitchSupplier;
import app.functions.FragmentMapper;
import app.functions.ResourceMapper;
import app.functions.Thunk;
import app.util.function.ValueConsumer;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import mediacontrol.MediaControllerViewModel;
import org.slf4j.Logger;

public final class VideoStateConsumer implements ValueConsumer
{

    public final VideoPlaybackFragment parent;


    public final int caseIndex;


    public VideoStateConsumer(VideoPlaybackFragment parent, int caseIndex)
    {
        this.caseIndex = caseIndex;
        this.parent = parent;
    }


    @Override
    public final void
    accept(final Object x)
    {
        Logger l;
        switch (this.caseIndex)
        {
            case 0: {
                VideoErrorHandler each = (VideoErrorHandler) x;
                l = VideoPlaybackFragment.LOG;
                Maybe m = VideoErrorHandler.ERROR_MESSAGES.getValue(each.errorType)
                    .map(new ResourceMapper(each, 9));
                // The resource message wins whenever the lookup found an entry; otherwise the
                // handler's messageSource is used. If the chosen Maybe is empty, orElse supplies
                // the SwitchSupplier, so get() always runs some Thunk.
                Maybe message = (m instanceof Maybe.Some) ? m : each.messageSource;
                ((Thunk) message.map(new FragmentMapper(this.parent, 9)).orElse(new SwitchSupplier(1, this.parent, each))).get();
                break;
            }
            default: {
                MediaControllerViewModel each = (MediaControllerViewModel) x;
                l = VideoPlaybackFragment.LOG;
                // Each share click goes to the default branch of VideoActionConsumer, through
                // index 1. The subscription is handed to parent.addDisposable rather than kept
                // here.
                parent.addDisposable(each.mediaController.getShareButtonClickedObservable()
                    .subscribe(new VideoActionConsumer(parent, 1)));
                break;
            }
        }
    }
}
