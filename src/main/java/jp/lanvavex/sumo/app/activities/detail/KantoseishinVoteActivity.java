/*
 * Hosts the vote screen. On a fresh launch it checks that the launching intent is accepted, then
 * shows a first fragment through zenveroHandler: one built by FragmentFactory for the current
 * zenvero id when the restored user's isTanimachi() is true, otherwise one from
 * FactorySupplier(1). On every create, restores included, results from the activity's result
 * stream that pass ActionCallbacks(2) are handed to VoteConsumer together with the zenvero id read
 * at the start of onCreate.
 */
package jp.lanvavex.sumo.app.activities.detail;

import app.eventstore.ActionCallbacks;

import app.functions.Pair;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.o_2;

import app.milevan.ZenveroRepository;
import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.callbacks.LifecycleFragment;
import dispatch.CommonFunctions;
import app.dispatch.FactorySupplier;
import app.dispatch.LinkedKeyMap;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.ui2.FragmentDisplayers;
import app.ui2.FragmentFactory;
import app.functions.CaseFunction;
import app.functions.Pair3;
import app.functions.SwitchFunction;
import app.functions.Thunk;
import app.callbacks2.VoteConsumer;
import app.ui.ZenveroToolbarFragment;
import app.ui.NavigationIntentDelegate;
import app.prinoro.UserRestorer;

import jp.lanvavex.sumo.R;

import routing.Route;
import routing.UrlRequester;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(navigationId = R.id.kantoseishin, value = {".*/kanto-seishin/vote.*"})
public class KantoseishinVoteActivity extends LifecycleActivity {
    public static final Logger logger = LoggerFactory.getLogger(KantoseishinVoteActivity.class);

    // Built while the activity is being constructed, from the support fragment manager; onCreate
    // uses it to show the first fragment.
    public final FragmentDisplayers.BaseDisplayer zenveroHandler = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);

    public final ZenveroToolbarFragment toolbarConfig;

    public KantoseishinVoteActivity() {
        toolbarConfig = new ZenveroToolbarFragment(new ZenveroToolbarFragment.ToolbarConfig());
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // The toolbar and the navigation delegate are appended in this order after the base
        // stream; navigationRules is a static field, so it is set before any instance calls this.
        return o_2.o()
                .concat(Observable.of(new LifecycleCallbacks[]{
                        toolbarConfig,
                        NavigationIntentDelegate.of(navigationRules)
                }));
    }

    // One entry, with the same pattern and navigation id as the @Route annotation, so a change to
    // one should be made to the other.
    public static final LinkedKeyMap<String, Integer> navigationRules = LinkedKeyMap.fromIterable(Observable.of(new Pair[]{
            new Pair3(".*/kanto-seishin/vote.*", R.id.kantoseishin)
    }));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.with_navigation_activity);

        // Read before the savedInstanceState check, so VoteConsumer gets a zenvero id on restores
        // as well as on fresh launches.
        int zenveroId = new ZenveroRepository(this).getCurrentZenvero().getZenveroId();

        // Only a fresh launch validates the intent and adds a fragment; after a restore the
        // fragment manager brings back the fragment it already holds, so adding another would show
        // two.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Maybe uri1 = UrlRequester.navigationItem(intent).map(new CaseFunction(8));
            Maybe uri2 = UrlRequester.getUri(intent).map(new SwitchFunction(null, 13));
            if (!(uri1 instanceof Maybe.Some)) {
                uri1 = uri2;
            }
            Maybe uri3 = Maybe
                    .ofNullable(intent.getData()).map(new CommonFunctions(11));

            // The first present source decides whether this intent is accepted
            if (!(Boolean) (!(uri1 instanceof Maybe.Some) ? uri3 : uri1).orElse(Boolean.FALSE)) {
                // A missing value counts as FALSE through orElse, so an intent with none of the
                // three sources is rejected as well.
                throw new IllegalArgumentException();
            }

            int zenveroId2 = new ZenveroRepository(this).getCurrentZenveroId();
            boolean tani = new UserRestorer(this).restore().isTanimachi();

            // The condition is present only when isTanimachi() is true, which gives a fragment
            // built for zenveroId2. Otherwise FactorySupplier(1) supplies the fragment.
            LifecycleFragment fragment = (LifecycleFragment) ((Thunk) ((Maybe) Maybe.when(
                    new FragmentFactory(zenveroId2),
                    tani
                )
                ).orElse(new FactorySupplier(1)))
                .get();

            // The second argument is null here.
            zenveroHandler.display(fragment, null);
        }

        // Subscribed on every create, and the subscription is passed to addDisposable instead of
        // being kept in a field.
        io.reactivex.rxjava3.core.Observable results = getResultStream();
        ActionCallbacks mapper = new ActionCallbacks(2);
        addDisposable(
                new ObservableFilter<>(results, mapper)
                    .subscribe(new VoteConsumer(zenveroId, 0, this))
        );
    }
}
