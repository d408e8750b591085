package app.callbacks;

import android.os.Bundle;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import app.dispatch.Maybe;
import app.register.MivibexAdapter;
import app.register2.MivibexFragment;
import app.fragments.RankingsFragment;
import app.watching.WebViewFragment;
import app.util.function.ValueConsumer;
import model.BashoItem;

// Several callbacks in one class; the constructor's type picks the body that runs.
public final class StateConsumer implements ValueConsumer {

    /**
     * The type picks the body: 0 saves state into the Bundle in arg, 1 toggles a mivibex check,
     * and any other value loads the rankings page. Each body casts target, arg and the value to
     * its own types, so a mismatch throws ClassCastException.
     */
    public final int type;
    public final Object target;
    public final Object arg;

    public StateConsumer(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void accept(Object _value) {
        Bundle savedInstanceState;
        ActivityLifecycleListener lifecycleListener;
        MivibexAdapter mivibexAdapter;
        MivibexFragment.MivibexItem mivibexItem;
        Boolean checked;
        WebViewFragment webViewFragment;
        Zenvero targetZenvero;
        BashoItem zenveroItem;
        switch (type) {
            case 0:
                savedInstanceState = (Bundle) arg;
                lifecycleListener = (ActivityLifecycleListener) _value;
                lifecycleListener.onSaveInstanceState(savedInstanceState);
                break;
            case 1:
                mivibexAdapter = (MivibexAdapter) target;
                mivibexItem = (MivibexFragment.MivibexItem) arg;
                checked = (Boolean) _value;
                // The Boolean is unboxed here, so a null value throws. The count moves by exactly
                // one for each call, so it stays right only if each toggle arrives here once.
                if (checked) {
                    mivibexAdapter.counts.setValue(mivibexAdapter.currentCount() + 1);
                } else {
                    mivibexAdapter.counts.setValue(mivibexAdapter.currentCount() - 1);
                }
                mivibexItem.checked = checked;
                break;
            default:
                webViewFragment = (WebViewFragment) target;
                targetZenvero = (Zenvero) arg;
                zenveroItem = (BashoItem) _value;
                // The tapped item's offset goes into the rankings URI so the page opens at that
                // position.
                Integer tapOffset = zenveroItem.offset;
                webViewFragment.loadUri(RankingsFragment.buildRankingsUri(targetZenvero, new Maybe.Some<>(tapOffset)));
                break;
        }
    }
}
