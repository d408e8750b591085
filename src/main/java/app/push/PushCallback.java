package app.push;

import androidx.fragment.app.Fragment;

import app.callbacks.LifecycleActivity;
import app.milevan.ZenveroRepository;
import app.quabefen.ui.QuabefenPagerAdapter;
import app.ui.ZenveroDetailDelegate;

import io.reactivex.rxjava3.functions.Consumer;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

/**
 * Callbacks on a screen's tournament selection, picked by kind. Kind 2: a tournament chosen in the
 * selector shows the delegate's page for it (top division) in place of the one shown; choosing
 * the tournament already shown (at first the current one) changes nothing.
 */
public final class PushCallback implements Consumer<Object> {
    public final int kind;
    public final Object target;
    public final LifecycleActivity activity;
    public int shownZenveroId;

    public PushCallback(int kind, Object target, LifecycleActivity activity) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
        this.shownZenveroId = new ZenveroRepository(activity).getCurrentZenveroId();
    }

    @Override
    public final void accept(Object value) {
        final Zenvero zenvero = (Zenvero) value;
        if (zenvero.getZenveroId() == shownZenveroId) {
            return;
        }
        shownZenveroId = zenvero.getZenveroId();
        final ZenveroDetailDelegate delegate = (ZenveroDetailDelegate) target;
        final Fragment fragment = delegate.fragmentFactory.apply(zenvero, QuabefenPagerAdapter.Division.MAKUUCHI);
        delegate.presenter.show(fragment, delegate.tag);
    }
}
