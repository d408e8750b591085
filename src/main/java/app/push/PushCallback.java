package app.push;

import androidx.fragment.app.Fragment;

import app.callbacks.LifecycleActivity;
import app.quabefen.ui.QuabefenPagerAdapter;
import app.ui.ZenveroDetailDelegate;

import io.reactivex.rxjava3.functions.Consumer;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

/**
 * Callbacks on a screen's tournament selection, picked by kind. Kind 2: a tournament chosen in the
 * selector shows the delegate's page for it (top division) in place of the one shown; the first
 * value is the tournament that onCreate has shown already and is skipped.
 */
public final class PushCallback implements Consumer<Object> {
    public final int kind;
    public final Object target;
    public final LifecycleActivity activity;

    public PushCallback(int kind, Object target, LifecycleActivity activity) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        ZenveroDetailDelegate delegate = (ZenveroDetailDelegate) target;
        if (delegate.guard.enter()) {
            return;
        }
        Fragment fragment = delegate.fragmentFactory.apply((Zenvero) value, QuabefenPagerAdapter.Division.MAKUUCHI);
        delegate.presenter.show(fragment, delegate.tag);
    }
}
