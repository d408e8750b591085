package layout;

import app.ui2.CancelAction;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

import mediacontrol.MediaControllerViewModel;

/**
 * The video container's shared state: consumers given to it receive the media controller once the
 * player has one; a tap (an Integer) shows or hides the controls; a scroll (a CancelAction) hides
 * them.
 */
public final class ContainerController implements ValueConsumer<Object> {
    public final VideoPlaybackFragment owner;
    public final int kind;

    public ContainerController(VideoPlaybackFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(final Object value) {
        if (value instanceof ValueConsumer) {
            owner.subscribeToPlayer((ValueConsumer) value);
            return;
        }
        owner.subscribeToPlayer(new ValueConsumer<MediaControllerViewModel>() {
            @Override
            public void accept(MediaControllerViewModel model) {
                if (value instanceof CancelAction) {
                    model.hideControls();
                } else {
                    final Boolean visible = model.visibleSubject.getValue();
                    model.visibleSubject.onNext(visible == null || !visible);
                }
            }
        });
    }
}
