package views;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.LifecycleFragment;
import app.util.function.ValueConsumer;

import mediacontrol.MediaControllerViewModel;

/**
 * Steps of the video screen, picked by kind: 8 shows the sub-content fragment again (leaving
 * fullscreen); 9 ties the media controller's subscriptions to the fragment's lifetime and its full-screen
 * button to the fragment.
 */
public final class ActionConsumer implements ValueConsumer<Object> {
    public final Object target;
    public final int kind;

    public ActionConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (kind == 8) {
            final FragmentTransaction transaction = (FragmentTransaction) target;
            transaction.show((Fragment) value);
            transaction.commit();
        } else {
            ((LifecycleFragment) target).addDisposable(((MediaControllerViewModel) value).disposables);
            // The full-screen button's state goes to the fragment's readySubject (setFullscreen).
            new app.ui.ActionConsumer(target, 9).accept(value);
        }
    }
}
