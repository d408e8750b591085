package app.ui;

import android.widget.Spinner;

import java.util.concurrent.atomic.AtomicReference;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.callbacks.FilterConsumer;
import app.callbacks.ItemBinder;
import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.functions.SwitchFunction2;

public final class ZenveroSelectorDelegate extends LifecycleCallbacks {
    public static final Logger logger = LoggerFactory.getLogger(ZenveroSelectorDelegate.class);

    public final jb.a_2<Zenvero> zenveroSubject = new jb.a_2<>();
    public final jb.a_2<Integer> indexSubject = new jb.a_2<>();
    public final AtomicReference<t9.k_2<Zenvero>> zenveroCache = new AtomicReference<>();
    public final ha.v_2 indexObservable = new ha.v_2<>(indexSubject);

    /**
     * Starts as p9.v_2.m(); this class never assigns it again.
     */
    public p9.v_2<Spinner> spinnerOptional = p9.v_2.m();
    public final int toolbarId = R.id.tool_bar;

    @Override
    public final void onResume(LifecycleActivity activity) {
        spinnerOptional.d(new FilterConsumer(this, activity));

    }

    @Override
    public final void onAttach(LifecycleActivity activity) {
        final int bar = toolbarId;
        p9.v_2.h(activity.findViewById(bar)).l(new SwitchFunction2(9)).d(new ItemBinder(this, activity));
    }

    /**
     * Uses double-checked creation, so racing callers still share one ha.v_2. The second get()
     * under the lock catches a value stored by another thread.
     */
    public final t9.k_2<Zenvero> getZenveroObservable() {
        t9.k_2<Zenvero> observableSource = zenveroCache.get();
        if (observableSource == null) {
            synchronized (zenveroCache) {
                observableSource = zenveroCache.get();
                if (observableSource == null) {
                    zenveroCache.set(observableSource = new ha.v_2<>(zenveroSubject));
                }
            }
        }

        return observableSource;
    }

}
