/*
 * Moves the media controller view into the container given at construction, first taking it out of
 * whatever view group held it before.
 */
package layout;

import android.view.ViewGroup;
import android.view.ViewParent;

import app.util.function.ValueConsumer;

import mediacontrol.MediaControllerViewModel;

/**
 * Puts the media controller view into its container; kind names the container.
 */
public final class ContainerConsumer implements ValueConsumer<MediaControllerViewModel> {
    public final ViewGroup container;
    public final int kind;

    public ContainerConsumer(ViewGroup container, int kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public final void accept(MediaControllerViewModel model) {
        final ViewParent parent = model.mediaController.getParent();
        // Already in this container: adding it again would throw, since an Android view may have
        // only one parent.
        if (parent == container) {
            return;
        }
        // Detach it from the old parent first for the same reason; a parent that is not a
        // ViewGroup is left as is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(model.mediaController);
        }
        container.addView(model.mediaController);
    }
}
