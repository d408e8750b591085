/*
 * Shows a web page in a toolbar activity reached by the tanimachi path or navigation id, and
 * watches connectivity and store purchase states while it is open. onCreate resolves the page URI,
 * preferring the navigation id over the intent's URI, and titles the toolbar. On first creation it
 * shows a retained WebViewFragment under fragmentTag. It then starts the connectivity monitor and
 * billing manager, which onDestroy stops, and subscribes to the result stream.
 * createLifecycleStream supplies toolbarConfig, so the toolbar whose title onCreate sets belongs
 * to the instance built in the constructor.
 */
package jp.lanvavex.sumo.app.activities.detail;

import app.functions.ExtractorFunction;

import app.functions.ValueConverter;


import app.dispatch.Outcome;
import app.functions.Pair;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableConcatMap;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.o_2;


import app.dispatch.LinkedKeyMap;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import functions.Extractors;
import functions.Subscribers;
import functions.UriFilters;

import java.net.URI;

import jp.lanvavex.sumo.R;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;

import app.ui2.ConfirmDialogs;
import app.ui2.FragmentDisplayers;

import network.ConnectivityMonitor;

import observers.ActivityObservers;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


import results.ResultActions;

import routing.Route;
import routing.UrlRequester;

import transforms.ResultTransforms;

import app.ui.ZenveroToolbarFragment;
import app.ui.FragmentDismisser;
import app.ui.NavigationIntentDelegate;
import app.ui.SlideTransitionDelegate;
import ui.ToolbarActions;
import app.ui.ToolbarHolder;
import app.ui.ViewActionConsumer;

import app.watching.WebViewFragment;
import app.watching.WebViewFragmentBuilder;

@Route(value = "/api/v1/tanimachi$", navigationId = R.id.tanimachi)
public class TanimachiActivity extends LifecycleActivity {
    public static final Logger logger = LoggerFactory.getLogger(TanimachiActivity.class);
    /**
     * Joins the canonical names of this activity and of WebViewFragment, so each activity that
     * builds its tag this way gets a distinct tag for its page.
     */
    public static final String fragmentTag = TanimachiActivity.class.getCanonicalName() + WebViewFragment.class.getCanonicalName();
    /** fragmentTag under the name the refresh step reads. */
    public static final String FRAGMENT_TAG = fragmentTag;
    public static final LinkedKeyMap<String, Integer> navigationIdsByPath =
            LinkedKeyMap.fromIterable(Observable.of(new Pair[]{
                    new Pair("/api/v1/tanimachi$", R.id.tanimachi)
            }));
    /**
     * The reverse pairing: from the navigation id to the full URI that UrlRequester.buildUri
     * builds from the path without its trailing $.
     */
    public static final LinkedKeyMap<Integer, URI> navigationPathsById =
            LinkedKeyMap.fromIterable(Observable.of(new Pair[]{
                    new Pair(R.id.tanimachi, UrlRequester.buildUri("/api/v1/tanimachi"))
            }));

    public ConnectivityMonitor connectivityMonitor;

    public long startedAt = 0L;

    /** The store connection of the purchase started from the page (TanimachiActionRunnable). */
    public final app.billing.BillingManager billingManager = new app.billing.BillingManager(this);

    /** When the purchase link was last tapped; taps within 1.2 s of it are ignored. */
    public long lastClickTime = 0L;

    public final FragmentDisplayers.BaseDisplayer fragmentNavigator = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);

    public final ZenveroToolbarFragment toolbarConfig;

    public final ConfirmDialogs stateHolder;

    /**
     * The close icon's click goes to ToolbarActions, but the listener is attached only once the
     * toolbar reports ready, because no toolbar view exists while the activity is being
     * constructed.
     */
    public TanimachiActivity() {
        ZenveroToolbarFragment.ToolbarConfig config = new ZenveroToolbarFragment.ToolbarConfig();
        config.navigationIconResId = R.drawable.ic_close_black_24dp;
        config.onToolbarReady = (owner, toolbar) -> toolbar.setNavigationOnClickListener(new ToolbarActions(owner, 1));
        toolbarConfig = new ZenveroToolbarFragment(config);
        stateHolder = new ConfirmDialogs();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        final Intent activityLaunch = getIntent();
        // flatMap keeps None when the intent carries no navigation id; otherwise
        // ValueConverter(12) turns the id into a target.
        Maybe navigationTarget = UrlRequester.getNavigationId(activityLaunch).flatMap(new ValueConverter(12));
        Maybe<URI> intentTarget = UrlRequester.getUri(activityLaunch);
        // Prefer the target resolved from the navigation id over the intent's URI.
        Outcome outcome = com.google.android.gms.internal.measurement.a_2.o(13,
                        !(navigationTarget instanceof Maybe.Some) ? intentTarget : navigationTarget)
                .toOutcome(new IllegalArgumentException());
        Extractors onLeft = new Extractors(14);
        ExtractorFunction onRight = new ExtractorFunction(16);
        // When neither target is present, toOutcome pairs the None with an
        // IllegalArgumentException and fold hands it to onLeft. A present target goes through
        // onRight, and the result is cast to URI.
        final URI url = (URI) outcome.either.fold(onLeft, onRight);

        Maybe titleView = com.google.android.gms.internal.measurement.a_2.o(8,
                toolbarConfig.toolbarHelper.toolbar.flatMap(new ValueConverter(8)));
        // The title is set only when the toolbar and its title view both exist; the view is first
        // made visible (0 is View.VISIBLE).
        if (titleView instanceof Maybe.Some) {
            TextView view = (TextView) titleView.get();
            view.setVisibility(0);
            view.setText(R.string.android_become_tanimachi);
        }

        // On recreation the fragment manager restores the page already shown, so adding it again
        // here would stack a second copy under the same tag.
        if (savedInstanceState == null) {
            Logger fragmentLogger = WebViewFragment.LOG;
            androidx.fragment.app.Fragment fragment = new WebViewFragmentBuilder(url).withUrlFilter(new UriFilters(url, 2))
                    .newFragment();
            fragment.setRetainInstance(true);
            fragmentNavigator.show(fragment, fragmentTag);
        }

        this.connectivityMonitor = new ConnectivityMonitor(getApplicationContext());
        this.connectivityMonitor.start();
        this.connectivityMonitor.state.observe(this, new ActivityObservers(this, 4));
        // The store's answers to a purchase started here (Purchased, Pending, Failed).
        this.billingManager.purchaseStates.observe(this, new app.billing.TaskDispatcher(this, 0));
        this.billingManager.start();

        io.reactivex.rxjava3.core.Observable results = getResultStream();
        ObservableFilter filtered = new ObservableFilter<>(results, new com.contentful.java.cda.rich.CdaRichFunctionDispatcher(9));
        ObservableMap mapped = new ObservableMap<>(filtered, new ResultTransforms(4));
        com.contentful.java.cda.rich.CdaRichMiscDispatcher concatMapper = new com.contentful.java.cda.rich.CdaRichMiscDispatcher(8);
        int bufferSize = io.reactivex.rxjava3.core.Flowable.bufferSize();
        io.reactivex.rxjava3.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // Results that pass the filter are mapped and grouped by the key from
        // CdaRichMiscDispatcher(8). Each group is handled by CallbackAdapter, and ResultActions
        // runs on every output. addDisposable keeps the subscription with the activity's other
        // disposables.
        addDisposable(mapped.groupBy(concatMapper).flatMap(new app.eventstore.CallbackAdapter(this, 6))
                .doOnNext(new ResultActions(this, 6))
                .subscribe(new Subscribers(2)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the two services started in onCreate; connectivityMonitor is assigned only there,
        // so it is null here if onCreate never reached that line.
        this.connectivityMonitor.stop();
        this.billingManager.stop();
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // The four callbacks follow whatever o_2.o() emits, in the order listed; toolbarConfig has
        // to be this field, because onCreate reads its toolbar.
        return o_2.o().concat(Observable.of(new LifecycleCallbacks[]{
                this.toolbarConfig,
                new SlideTransitionDelegate(),
                new FragmentDismisser(new ViewActionConsumer(this, 1)),
                NavigationIntentDelegate.of(navigationIdsByPath)
        }));
    }
}
