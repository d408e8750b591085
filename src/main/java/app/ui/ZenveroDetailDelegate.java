/*
 * Activity callbacks for a detail screen. onCreate sets the navigation layout and, on a fresh
 * start only, picks a zenvero and a division from the launching intent, builds the fragment with
 * fragmentFactory and shows it under tag through presenter. On every create, restores included, it
 * subscribes a PushCallback to zenveroSource and registers the subscription with the activity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.quabefen.ui.QuabefenPagerAdapter;
import app.milevan.ZenveroRepository;
import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.callbacks.LifecycleFragment;
import app.functions.BinaryFunction;
import app.functions.PatternFunction;
import app.functions.MappingFunction2;
import app.functions.PredicateSwitch;
import app.intent.IntentParser;
import app.push.PushCallback;
import app.ui2.FilterFunction;
import app.ui2.FragmentShower;
import app.ui2.Guard;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

public final class ZenveroDetailDelegate extends LifecycleCallbacks {
    public final FragmentShower presenter;
    public final BinaryFunction<Zenvero, QuabefenPagerAdapter.Division, LifecycleFragment> fragmentFactory;
    public final String tag;
    public final io.reactivex.rxjava3.core.Observable<Zenvero> zenveroSource;
    public final Guard guard = new Guard();

    public ZenveroDetailDelegate(FragmentShower presenter, BinaryFunction fragmentFactory, String tag, io.reactivex.rxjava3.core.Observable zenveroSource) {
        this.presenter = presenter;
        this.fragmentFactory = fragmentFactory;
        this.tag = tag;
        this.zenveroSource = zenveroSource;
    }

    @Override
    public final void onCreate(Bundle bundle, LifecycleActivity activity) {
        activity.setContentView(R.layout.with_navigation_activity);
        // A null bundle marks a fresh start; when state is being restored, no new fragment is
        // built or shown here.
        if (bundle == null) {
            final ZenveroRepository zenveroRepository = new ZenveroRepository(activity);
            Intent intent = activity.getIntent();

            // The zenvero id comes from the "zenveroId=" digits in the intent and is checked against
            // zenveroRepository; the repository's current zenvero is passed as the last fallback.
            Zenvero zenvero = (Zenvero) IntentParser.parse(intent)
                    .flatMap(new PatternFunction("bashoId=([0-9]+)", 3))
                    .map(new MappingFunction2(10))
                    .flatMap(new FilterFunction(zenveroRepository, 0))
                    .orElse(zenveroRepository.getCurrentZenvero());
            // The division is found the same way, from the kakuzukeId= digits mapped through
            // MappingFunction2(10) and PredicateSwitch(10). An intent without such digits falls
            // back to MAKUUCHI.
            QuabefenPagerAdapter.Division kakuzuke = (QuabefenPagerAdapter.Division) IntentParser.parse(activity.getIntent())
                    .flatMap(new PatternFunction("kakuzukeId=([0-9]+)", 3))
                    .map(new MappingFunction2(10))
                    .map(new PredicateSwitch(10))
                    .orElse(QuabefenPagerAdapter.Division.MAKUUCHI);

            // The factory receives the zenvero first and the division second, and the result is
            // shown under this delegate's tag.
            Fragment f = fragmentFactory.apply(zenvero, kakuzuke);
            presenter.show(f, tag);
        }
        // PushCallback(2, this, activity) handles each zenvero from zenveroSource; the activity
        // receives the subscription through addDisposable.
        PushCallback callback = new PushCallback(2, this, activity);
        activity.addDisposable(zenveroSource.subscribe(callback));
    }
}
