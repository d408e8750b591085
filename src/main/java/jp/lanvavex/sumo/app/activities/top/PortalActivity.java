/*
 * Shows the summary page of the current zenvero in a web view fragment and, on first launch, a
 * three-step tutorial over it. onCreate first decides whether this is a fresh start, then builds a
 * new summary fragment or reuses the one stored under FRAGMENT_TAG. On a fresh start it shows the
 * summary. If the first-launch preference is still false, it also opens the drawer, adds the
 * tutorial steps with all but the first hidden, and zips matching results with the steps so that
 * each result moves the tutorial on. On every create it binds the zenvero selector to the summary,
 * routes selector updates and filtered results to handlers, and starts the security provider
 * install.
 */
package jp.lanvavex.sumo.app.activities.top;

import app.functions.SwitchFunction2;

import app.functions.ValueConverter;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromIterable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableZip;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.o_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import base.ActivityConsumer;
import app.callbacks.LifecycleCallbacks;
import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleFragment;
import base.TransactionConsumer;

import binders.FragmentBinder;
import binders.ViewConsumer;

import callbacks.ActivityMapper;
import callbacks.BoundCallback;
import callbacks.IndexedConsumer;
import callbacks.ResultConsumer;

import app.util.Preconditions;

import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.dispatch.SwitchConsumer;
import data.ValueFunction;

import defaults.DefaultCallback;

import app.ui.AdManager;
import app.ui.ZenveroSelectorDelegate;
import app.ui.FragmentDismisser;
import app.ui.LaunchSpeedGate;
import delegate.PortalConsumer;
import app.ui.ToolbarConfigFragment;

import app.ui2.FragmentDisplayers;

import filters.CallbackFilter;

import app.functions.ActivityFunction;
import app.functions.LinearCongruentialGenerator;
import app.functions.MultiCaseMapper;
import app.functions.SingleArgFunction;

import handlers.ActivityHandler;
import handlers.CombineHandler;


import java.net.URI;
import java.util.Locale;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;

import launch.CallbackIdMapper;
import launch.FragmentAction;
import launch.IntentConsumer;

import app.navigation.model.NavigationItems;



import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.milevan.ZenveroRepository;

import routing.Route;
import routing.UrlRequester;

import com.google.android.gms.security.ProviderInstaller;


import tutorial.Tutorials;

import app.watching.WebViewFragment;
import app.watching.WebViewFragmentBuilder;

@Route(navigationId = R.id.portal, value = "/api/v1/zenvero/[0-9]+/summary$")
public class PortalActivity extends LifecycleActivity implements ProviderInstaller.ProviderInstallListener {
    public static final Logger LOG = LoggerFactory.getLogger(PortalActivity.class);
    /**
     * 初回起動ワンタイムguide
     */
    public static final String FIRST_LAUNCH_CHECK_KEY = androidx.fragment.app.d0_2.i(PortalActivity.class, new StringBuilder(), "_first_launch_check_key");
    /** The same first-launch key under the name ActivityFunction kind 6 reads. */
    public static final String PREFERENCE_KEY = FIRST_LAUNCH_CHECK_KEY;

    /**
     * The summary fragment is shown under this tag, and findOrCreateSummaryFragment looks it up by
     * the same tag.
     */
    public static final String FRAGMENT_TAG
            = PortalActivity.class.getCanonicalName() + WebViewFragment.class.getCanonicalName();

    /**
     * スプラッシュ処理済み済みフラグ
     */
    public static final String FORCE_START
            = androidx.fragment.app.d0_2.i(PortalActivity.class, new StringBuilder(), "_force_start");

    /**
     * One instance serves both as a lifecycle callback and as the source of the zenvero and update
     * streams subscribed in onCreate. Both sides therefore see the same selection.
     */
    public final ZenveroSelectorDelegate zenveroSelector = new ZenveroSelectorDelegate();
    public final FragmentDisplayers.BaseDisplayer displayer = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);

    /**
     * Built with true and listed first in the lifecycle stream after the o_2.o() callbacks.
     */
    public final AdManager adManager = new AdManager(true);

    public final WebViewFragment createSummaryFragment() {
        // The current zenvero id is formatted with %d. For id 42 this gives
        // "/api/v1/zenvero/42/summary".
        final URI uri = UrlRequester.buildUri(String.format(Locale.ROOT, "/api/v1/zenvero/%d/summary", Integer.valueOf(new ZenveroRepository(this).getCurrentZenveroId())));
        final Logger webViewLog = WebViewFragment.LOG;
        // The template only sets the URI and the URL filter. The second builder copies all its
        // fields but passes true as the sixth argument, and the fragment comes from that copy.
        final WebViewFragmentBuilder template = new WebViewFragmentBuilder(uri).withUrlFilter(new SwitchFunction2(16));
        final WebViewFragment fragment1 = new WebViewFragmentBuilder(template.uri, template.useHistory, template.urlFilter,
                template.clientProvider, template.fragmentProvider, true, template.manualTracking).newFragment();
        // Lets the fragment add items to the activity's options menu.
        fragment1.setHasOptionsMenu(true);
        fragment1.setCallbackId(R.id.portal, null);

        return fragment1;
    }

    /** The tournament summary page (SwitchConsumer kind 4 reloads it). */
    public final WebViewFragment getSummaryFragment() {
        return findOrCreateSummaryFragment();
    }

    public final WebViewFragment findOrCreateSummaryFragment() {
        // orElse evaluates its argument eagerly, so createSummaryFragment runs, and builds a
        // ZenveroRepository and a fragment, even when a restored fragment is found.
        return (WebViewFragment) Maybe.ofNullable(getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG))
                .map(new ValueConverter(18))
                .orElse(createSummaryFragment());
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.portal_activity);

        final Maybe intent = Maybe.ofNullable(getIntent());
        final boolean firstCreate = savedInstanceState == null;
        final Maybe whenFirst = Maybe.when(Boolean.TRUE, firstCreate);
        final Maybe forceStart = intent.map(new ValueFunction(16));
        // isPush takes the value of whenFirst when that is a Some. Otherwise it takes the value
        // mapped from the intent, or false when that mapping is empty. A create with saved state
        // therefore counts as a fresh start only when the intent maps to true.
        final boolean isPush = (Boolean) (!(whenFirst instanceof Maybe.Some) ? forceStart : whenFirst).orElse(Boolean.FALSE);
        intent.ifPresent(new IntentConsumer(0));
        final WebViewFragment summary;
        // A fresh start builds a new summary fragment without any lookup. Otherwise a fragment
        // stored under FRAGMENT_TAG is reused if one exists.
        if (isPush) {
            summary = createSummaryFragment();
        } else {
            summary = findOrCreateSummaryFragment();
        }

        if (isPush) {
            // Only this branch adds the summary to the screen. The other path relies on the
            // fragment found by tag.
            displayer.show(summary, FRAGMENT_TAG);
            Observable introFragments;
            // Once the first-launch flag is true the tutorial list is empty, so nothing below is
            // added for it.
            if (androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getBoolean(FIRST_LAUNCH_CHECK_KEY, false)) {
                introFragments = Observable.of(new Fragment[0]);
            } else {
                // 初回起動時のみチュートリアル用のフラグメントを用意する
                final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
                drawerLayout.openDrawer(androidx.core.view.GravityCompat.START);
                // The generator yields a pair: its second value is one id, and its first is a
                // further generator whose item supplies a second id. The welcome and menu steps
                // share overlayId, while the drawer step gets drawerId.
                final app.functions.Pair3 ids = new LinearCongruentialGenerator().getItem();
                final int overlayId = (Integer) ids.second;
                final int drawerId = (Integer) ((LinearCongruentialGenerator) ids.first).getItem().second;
                final LifecycleFragment welcomeStep = new Tutorials.WelcomeStep();
                welcomeStep.setCallbackId(overlayId, null);
                final LifecycleFragment drawerStep = new Tutorials.DrawerStep();
                drawerStep.setCallbackId(drawerId, null);
                final LifecycleFragment menuStep = new Tutorials.MenuStep();
                menuStep.setCallbackId(overlayId, null);
                final io.reactivex.rxjava3.core.Observable callbacks = getResultStream();
                // Results carrying drawerId pass through IndexedConsumer(7) as a side effect and
                // then reach ViewConsumer on the drawer layout.
                final CallbackIdMapper drawerCallbacks = new CallbackIdMapper(drawerId);
                final ObservableFilter mapped = new ObservableFilter<>(callbacks, drawerCallbacks);
                final IndexedConsumer onNext = new IndexedConsumer(7);
                final io.reactivex.rxjava3.functions.Consumer onError = io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer();
                final io.reactivex.rxjava3.functions.Action onComplete = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
                new ObservableDoOnEach<>(mapped, onNext, onError, onComplete, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION).subscribe(new ViewConsumer(drawerLayout, 6));
                introFragments = Observable.of(new Fragment[]{welcomeStep, drawerStep, menuStep});
            }
            // Skipped when the list is empty, so a returning user gets neither the orientation
            // request nor the tutorial transaction.
            if (!(introFragments instanceof Observable.Empty)) {
                // Orientation 2 is landscape. Requesting 0 (landscape) or 1 (portrait) keeps
                // whichever orientation is current while the tutorial runs.
                if (getResources().getConfiguration().orientation == 2) {
                    setRequestedOrientation(0);
                } else {
                    setRequestedOrientation(1);
                }
                final FragmentManager manager = getSupportFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                // Each step is handed to TransactionConsumer with the shared transaction before
                // the hides are queued on that same transaction.
                introFragments.map(new TransactionConsumer(transaction, 4));
                // Starting from the tail hides every step except the first. With three steps, the
                // drawer and menu steps stay hidden until reached.
                Observable rest = introFragments.tail();
                while (true) {
                    if (!(rest instanceof Observable.Cons)) {
                        break;
                    }
                    transaction.hide((Fragment) rest.head());
                    rest = rest.tail();
                }
                transaction.commit();
                // Gives one callback id per step, in step order, which the result filter below
                // matches against.
                final Observable callbackIds = introFragments.map(new SwitchFunction2(17));
                // The tail's values plus a trailing none give a list as long as the steps. For
                // welcome, drawer and menu it holds the drawer value, the menu value and none, so
                // each step is paired with its successor and the last step with nothing.
                Observable restIds = introFragments.tail().map(new ValueFunction(17));
                final Maybe.None nothing = Maybe.none();
                final Observable.Builder builder = new Observable.Builder<>();
                while (true) {
                    if (!(restIds instanceof Observable.Cons)) {
                        break;
                    }
                    builder.add(restIds.head());
                    restIds = restIds.tail();
                }
                builder.add(nothing);
                final Observable nextIds = builder.build();
                final io.reactivex.rxjava3.core.Observable callbacks = getResultStream();
                final BoundCallback matcher = new BoundCallback(callbackIds, 8);
                // Only results matching a step's id pass, and take stops after as many results as
                // there are steps, three here.
                final io.reactivex.rxjava3.core.Observable limited = new ObservableFilter<>(callbacks, matcher).take(introFragments.size());
                final ObservableFromIterable fragments = new ObservableFromIterable<>(introFragments);
                if (nextIds == null) {
                    throw new NullPointerException("source is null");
                }
                final ObservableFromIterable next = new ObservableFromIterable<>(nextIds);
                final CombineHandler handler = new CombineHandler(this, 9);
                final io.reactivex.rxjava3.functions.Function combiner = io.reactivex.rxjava3.internal.functions.Functions.toFunction(handler);
                final int bufferSize = io.reactivex.rxjava3.core.Flowable.bufferSize();
                final ObservableSource[] sources = {limited, fragments, next};
                io.reactivex.rxjava3.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                // The zip pairs the nth matching result with the nth step and the nth successor
                // entry, so CombineHandler gets one triple per answered step. The zip completes
                // once the limited result stream ends after the third result.
                final io.reactivex.rxjava3.core.Observable combined = new ObservableZip<>(sources, null, combiner, bufferSize, false);
                final ResultConsumer onNext = new ResultConsumer(5);
                final DefaultCallback onError = new DefaultCallback(10);
                // Runs on completion of the zip, after one matching result has arrived for each
                // tutorial step.
                final com.contentful.java.cda.CdaCallbackDispatcher onComplete = new com.contentful.java.cda.CdaCallbackDispatcher(this, 6);
                combined.subscribe(new LambdaObserver<>(onNext, onError, onComplete, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer()));
            }
            Maybe.none().filter(new ActivityFunction(this, 6)).ifPresent(new ActivityConsumer(this, 5));
        }

        final ZenveroSelectorDelegate selector = zenveroSelector;
        // Done on every create, whether or not it was a fresh start, so a restored summary is
        // bound as well. Each subscription is handed to addDisposable.
        addDisposable(selector.zenvero().subscribe(new FragmentBinder(2, this, summary)));
        final ActivityHandler updateHandler = new ActivityHandler(this, 6);
        addDisposable(selector.updates.subscribe(updateHandler));
        final io.reactivex.rxjava3.core.Observable callbacks = getResultStream();
        final ActivityMapper mapper = new ActivityMapper(this, 4);
        // Results pass ActivityMapper kind 4, are mapped by CallbackFilter(7) and end at
        // PortalConsumer kind 2.
        final ObservableFilter mapped = new ObservableFilter<>(callbacks, mapper);
        final CallbackFilter filter = new CallbackFilter(7);
        addDisposable(new ObservableMap<>(mapped, filter).subscribe(new PortalConsumer(this, 2)));
        // The install task starts on every onCreate, with this activity acting both as context and
        // as listener.
        ProviderInstaller.installIfNeededAsync(this, this);
    }

    /** The security provider is up to date; nothing more to do. */
    @Override
    public final void onProviderInstalled() {
    }

    /** The provider could not be updated; the app goes on with the platform's provider. */
    @Override
    public final void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume. The attached fragments are filtered and mapped, and each remaining
        // value is passed to FragmentAction(0).
        Observable.from(getSupportFragmentManager().getFragments())
                .filter(new SingleArgFunction(20))
                .map(new MultiCaseMapper(10))
                .forEach(new FragmentAction(0));
    }

    @Override
    public final void onAttachFragment(final Fragment newFragment) {
        super.onAttachFragment(newFragment);
        // The drawer highlights the portal item as it attaches, including after recreation.
        if (newFragment instanceof NavigationDrawerFragment) {
            ((NavigationDrawerFragment) newFragment)
                    .setSelectedItem(NavigationItems.findItem(R.id.portal));
        }
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // The order after o_2.o() is ad manager, toolbar config, dismisser, zenvero selector and
        // launch gate. The adManager and zenveroSelector fields are reused; the other three are
        // new on each call.
        return o_2.o().concat(
                Observable.of(new LifecycleCallbacks[]{
                        adManager,
                        new ToolbarConfigFragment(),
                        new FragmentDismisser(new SwitchConsumer(this, 4)),
                        zenveroSelector,
                        new LaunchSpeedGate()
                })
        );
    }
}
