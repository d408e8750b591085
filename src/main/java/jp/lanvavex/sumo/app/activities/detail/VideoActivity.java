/*
 * Opens content routed by either of two numeric path patterns in a window marked secure. onCreate
 * turns the navigation id, or else the intent URI, into an Action and runs it, with a fallback
 * Action when neither resolves. On first creation it subscribes to the toolbar's drawer states and
 * calls loadContent, which subscribes to results and makes a request from the intent URI. Each
 * onResume looks up the zenvero for the id the tagged fragment yields and gives it to the toolbar
 * fragment.
 */
package jp.lanvavex.sumo.app.activities.detail;

import app.functions.MultiCaseMapper;

import app.functions.ConditionFunction;

import app.functions.ActivityFunction;

import app.functions.SingleArgFunction;

import app.functions.PredicateSwitch;

import app.functions.MappingFunction2;

import app.functions.ValueConverter;

import functions.Action;

import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.widget.o_2;
import androidx.fragment.app.d0_2;

import conditions.ResultConditions;


import app.dispatch.Maybe;
import app.dispatch.Observable;
import dispatch.Selectors;

import extractors.ResultExtractors;

import functions.ActivityFallbacks;
import functions.ActivityFunctions;
import functions.CallbackMappers;

import java.net.URI;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;

import app.ui2.FragmentDisplayers;
import app.ui2.TitleRouteMatcher;



import app.milevan.ZenveroRepository;

import results.ResultSelectors;

import routing.Route;
import routing.UrlRequester;

import subscribers.ResultSubscribers;

import app.ui.DrawerStateDelegate;
import app.ui.DefaultToolbarFragment;
import app.ui.FragmentDismisser;
import app.ui.ViewActionConsumer;

import app.callbacks2.ActivityCallbackConsumer;

@Route({
        "/api/v1/torikumi/([0-9_]+)$",
        "/features/([0-9]+)/videos/([0-9]+)$"
})
public class VideoActivity extends LifecycleActivity {
    // Built by d0_2.i from this class with a fragment-tag suffix; onResume finds the fragment by
    // it.
    public static final String fragmentTag = d0_2.i(VideoActivity.class, new StringBuilder(), "_fragment_tag");

    public final FragmentDisplayers.BaseDisplayer fragmentNavigator = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);

    // One instance serves createLifecycleStream, the drawer states read in onCreate and the
    // zenvero set in onResume.
    public final DefaultToolbarFragment zenveroCallbacks = new DefaultToolbarFragment();

    /** Same as resolveZenveroId: the matched path, or None. */
    public static Maybe matchPath(String regex, URI api) {
        return resolveZenveroId(regex, api);
    }

    // Wraps the URI's path in a Maybe and maps it with the regex through ActivityFunction. The
    // result is kept only if PredicateSwitch(12) accepts it; otherwise None is returned.
    public static Maybe resolveZenveroId(String regex, URI api) {
        return Maybe.of(api.getPath())
                .map(new ActivityFunction(regex, 5))
                .filter(new PredicateSwitch(12));
    }

    // The result subscription is made before the request built from the intent URI; an intent
    // without a URI makes no request, but the subscription still stands.
    public final void loadContent() {
        io.reactivex.rxjava3.core.Observable results = getResultStream();
        ResultSelectors selector = new ResultSelectors(4);
        ObservableFilter filtered = new ObservableFilter<>(results, selector);
        ResultExtractors extractor = new ResultExtractors(9);
        addDisposable(new ObservableMap<>(filtered, extractor)
                .subscribe(new com.contentful.java.cda.CdaCallbackDispatcher(this, 4)));

        UrlRequester.getUri(getIntent())
                .flatMap(new ActivityFunction(this, 4))
                .ifPresent(new ActivityCallbackConsumer(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays, and it is
        // set before the content view is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.with_navigation_activity);

        ActivityFunctions navigator = new ActivityFunctions(this, 5);
        Intent intent = getIntent();
        Observable<TitleRouteMatcher.TitleRelatedPatterns> routes = TitleRouteMatcher.titleRelatedPatterns;
        Maybe navigationTarget = UrlRequester.getNavigationId(intent).flatMap(new SingleArgFunction(13));
        // The chosen Maybe is mapped through Selectors, ConditionFunction and CallbackMappers into
        // an Action. If it is None, ActivityFallbacks supplies the Action instead, so one Action
        // runs either way.
        Maybe intentTarget = UrlRequester.getUri(intent).flatMap(new MultiCaseMapper(7));
        // Prefer the target resolved from the navigation id over the intent's URI.
        ((Action) (!(navigationTarget instanceof Maybe.Some) ? intentTarget : navigationTarget)
                .map(new Selectors(14))
                .map(new ConditionFunction(this, 4))
                .map(new CallbackMappers(navigator, 5))
                .getOrElse(new ActivityFallbacks(this, 1))).run();

        io.reactivex.rxjava3.core.Observable results = getResultStream();
        ResultConditions condition = new ResultConditions(6);
        // Unlike the subscription in loadContent, this one is made on every creation.
        addDisposable(new ObservableFilter<>(results, condition)
                .subscribe(new ResultSubscribers(this, 7)));

        if (savedInstanceState == null) {
            DrawerStateDelegate controller = zenveroCallbacks.controller;
            // The drawer-state observable is created on first use and cached in stateHolder;
            // reading it again inside the lock keeps two threads from each creating and storing
            // their own wrapper.
            io.reactivex.rxjava3.core.Observable<DrawerStateDelegate.DrawerState> states = controller.stateHolder.get();
            if (states == null) {
                synchronized (controller.stateHolder) {
                    states = controller.stateHolder.get();
                    if (states == null) {
                        io.reactivex.rxjava3.subjects.PublishSubject<DrawerStateDelegate.DrawerState> store = controller.stateSubject;
                        // ObservableHide lets subscribers receive drawer states without being able
                        // to cast back to the PublishSubject and emit into it; a PublishSubject
                        // only delivers states sent after the subscription.
                        states = new io.reactivex.rxjava3.internal.operators.observable.ObservableHide<>(store);
                        controller.stateHolder.set(states);
                    }
                }
            }
            addDisposable(states.subscribe(new com.contentful.java.cda.b_2(this, 9)));
            // Called only on first creation, so recreation does not repeat the request.
            loadContent();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume. Without the tagged fragment, or without a resolvable id, the
        // current zenvero is left unchanged.
        ZenveroRepository zenveroRepository = new ZenveroRepository(this);
        // MappingFunction2(11) filters the found fragment, and ValueConverter(13) extracts the
        // Integer id that findZenvero takes.
        Maybe zenveroId = Maybe.of(getSupportFragmentManager().findFragmentByTag(fragmentTag))
                .filter(new MappingFunction2(11))
                .flatMap(new ValueConverter(13));
        Maybe zenvero;
        if (zenveroId instanceof Maybe.Some) {
            zenvero = zenveroRepository.findZenvero((Integer) zenveroId.get());
        } else {
            zenvero = Maybe.none();
        }
        if (zenvero instanceof Maybe.Some) {
            Zenvero current = (Zenvero) zenvero.get();
            zenveroRepository.hasZenvero(current);
            zenveroCallbacks.setZenvero(current);
        }
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // Registers the same zenveroCallbacks instance that onCreate and onResume use, ahead of
        // the dismisser.
        return o_2.o().concat(Observable.of(new LifecycleCallbacks[]{this.zenveroCallbacks,
                new FragmentDismisser(new ViewActionConsumer(this, 2))}));
    }
}
