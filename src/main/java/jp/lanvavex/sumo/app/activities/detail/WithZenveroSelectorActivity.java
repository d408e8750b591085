/*
 * Shows one of the mivibex web pages, either the seven fixed paths or the two numbered patterns,
 * in an activity with a zenvero selector, menu and toolbar. On first creation it picks a target
 * from the navigation id, or else from the intent URI, and hands it to SelectorActions; with
 * neither, nothing is picked. On every creation it follows the selector's zenvero observable and
 * the result stream, which passes a filter and two maps. createWebFragment builds the page for a
 * URI and rejects URIs outside mivibexPaths.
 */
package jp.lanvavex.sumo.app.activities.detail;

import app.functions.SettingsFunction;

import app.functions.MultiCaseMapper;

import app.functions.ExtractorFunction;

import app.functions.ValueConverter;

import app.functions.Pair;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.o_2;

import app.dispatch.LinkedKeyMap;
import app.dispatch.Maybe;
import app.dispatch.Observable;

import functions.EntryMappers;

import handlers.ResultHandlers;

import java.net.URI;

import jp.lanvavex.sumo.R;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;

import app.ui2.FragmentDisplayers;
import app.ui2.UriMatcher;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


import routing.Route;
import routing.UrlRequester;

import selection.SelectionConsumers;

import transforms.ResultTransforms;

import app.ui.ZenveroSelectorDelegate;
import app.ui.ZenveroToolbarFragment;
import app.ui.FragmentDismisser;
import app.ui.IntentLaunchHandler;
import ui.MenuHandler;
import app.ui.NavigationIntentDelegate;
import ui.SelectorActions;

import app.callbacks2.UriRouteFilter;

import app.watching.WebViewFragment;

/**
 * Nine route paths and seven navigation ids; the ids are the keys of navigationIdsByPath.
 */
@Route(value = {
        "/api/v1/champion-mivibex",
        "/api/v1/sansho-mivibex",
        "/api/v1/kyujo-mivibex",
        "/api/v1/sinjuryo-saijuryo-mivibex",
        "/api/v1/kaimei-mivibex",
        "/api/v1/shindeshi",
        "/api/v1/retired-mivibex",
        "/api/v1/hoshitorihyo/([0-9]+)",
        "/api/v1/kyokaiin/mivibex/([0-9]+)"
},
        navigationId = {
                R.id.yusho_mivibex,
                R.id.sansho_mivibex,
                R.id.kyujo_mivibex,
                R.id.kaimei_mivibex,
                R.id.shinjuryo_saijuryo_mivibex,
                R.id.retired_mivibex,
                R.id.shindeshi
        })
public class WithZenveroSelectorActivity extends LifecycleActivity {
    public static final Logger logger = LoggerFactory.getLogger(WithZenveroSelectorActivity.class);
    public static final String fragmentTag = WithZenveroSelectorActivity.class.getCanonicalName() + WebViewFragment.class.getCanonicalName();
    /** The tag of the page shown, under the name that the page callbacks read. */
    public static final String ZENVERO_SELECTOR_TAG = fragmentTag;
    // SELECTOR_TAG and CONTENT_FRAGMENT_TAG hold the same string as fragmentTag, so a lookup under
    // any of the three finds the same fragment.
    public static final String SELECTOR_TAG = fragmentTag;
    public static final String CONTENT_FRAGMENT_TAG = fragmentTag;
    // Keys are navigation ids and values are paths. The values also feed mivibexPaths, so adding
    // an entry here makes createWebFragment accept that path.
    public static final LinkedKeyMap<Integer, String> navigationIdsByPath =
            LinkedKeyMap.fromIterable(Observable.of(new Pair[]{
                    new Pair(R.id.yusho_mivibex, "/api/v1/champion-mivibex"),
                    new Pair(R.id.sansho_mivibex, "/api/v1/sansho-mivibex"),
                    new Pair(R.id.kyujo_mivibex, "/api/v1/kyujo-mivibex"),
                    new Pair(R.id.kaimei_mivibex, "/api/v1/kaimei-mivibex"),
                    new Pair(R.id.shinjuryo_saijuryo_mivibex, "/api/v1/sinjuryo-saijuryo-mivibex"),
                    new Pair(R.id.shindeshi, "/api/v1/shindeshi"),
                    new Pair(R.id.retired_mivibex, "/api/v1/retired-mivibex")
            }));
    // Holds nine entries: the seven values of navigationIdsByPath, followed by the two patterns
    // with a numeric group, which are not in the map and so have no navigation id.
    public static final Observable<String> mivibexPaths =
            Observable.from(navigationIdsByPath.entries.values())
                    .concat(Observable.of(new String[]{"/api/v1/hoshitorihyo/([0-9]+)",
                            "/api/v1/kyokaiin/mivibex/([0-9]+)"}));

    public final FragmentDisplayers.BaseDisplayer fragmentNavigator = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);
    // Registered in createLifecycleStream and subscribed to in onCreate; both use this one
    // instance.
    public final ZenveroSelectorDelegate contentSource = new ZenveroSelectorDelegate();

    /**
     * Create WebViewFragment from URI.
     *
     * @param uri URI of one of the mivibex paths.
     * @return WebViewFragment.
     * @throws IllegalArgumentException uri is not target
     */
    public static WebViewFragment createWebFragment(URI uri) {
        // The matcher compares each of the nine candidate strings with this URI, and the URI-bound
        // UriRouteFilter turns the found entry into the page.
        UriMatcher matcher = new UriMatcher(uri, 2);
        // A URI that matches none of the nine strings gives None, which toOutcome pairs with an
        // IllegalArgumentException before getMapped applies ValueConverter(17); a match yields the
        // fragment, cast to WebViewFragment.
        final WebViewFragment fragment = (WebViewFragment) mivibexPaths.find(matcher)
                .map(new UriRouteFilter(uri, 2))
                .toOutcome(new IllegalArgumentException())
                .getMapped(new ValueConverter(17));
        // The fragment is retained across configuration changes and given the activity's web
        // callback id before it is returned.
        fragment.setRetainInstance(true);
        fragment.setCallbackId(R.id.with_zenvero_selector_activity_web_callback, null);
        return fragment;
    }

    /** The page of one of the mivibex paths (createWebFragment), as the page callbacks ask for it. */
    public static WebViewFragment forUri(URI uri) {
        return createWebFragment(uri);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.with_navigation_activity);

        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            // SettingsFunction(this, 2) turns a navigation id into a target, and
            // ExtractorFunction(19) turns the intent URI into one; the URI's target is used only
            // when the id gives None.
            Maybe navigationTarget = UrlRequester.getNavigationId(intent).flatMap(new SettingsFunction(this, 2));
            Maybe intentTarget = UrlRequester.getUri(intent).map(new ExtractorFunction(19));
            // Prefer the target resolved from the navigation id over the intent's URI.
            (!(navigationTarget instanceof Maybe.Some) ? intentTarget : navigationTarget)
                    .ifPresent(new SelectorActions(this, 4));
        }

        // Subscribed on every creation, restores included, so the selector's zenvero keeps
        // reaching CdaCallbackDispatcher after recreation.
        addDisposable(contentSource.getZenveroObservable().subscribe(new com.contentful.java.cda.CdaCallbackDispatcher(this, 5)));
        io.reactivex.rxjava3.core.Observable results = getResultStream();
        ResultTransforms transform = new ResultTransforms(6);
        // ResultTransforms(6) serves as the filter predicate here; surviving results pass
        // CdaRichMiscDispatcher(9) and then d_2(8) before ResultHandlers gets them.
        ObservableFilter filtered = new ObservableFilter<>(results, transform);
        com.contentful.java.cda.rich.CdaRichMiscDispatcher firstMapper = new com.contentful.java.cda.rich.CdaRichMiscDispatcher(9);
        ObservableMap mapped = new ObservableMap<>(filtered, firstMapper);
        com.contentful.java.cda.rich.d_2 secondMapper = new com.contentful.java.cda.rich.d_2(8);
        addDisposable(new ObservableMap<>(mapped, secondMapper).subscribe(new ResultHandlers(this, 8)));
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // The toolbar fragment is a new instance on each call, unlike contentSource, which is the
        // field shared with onCreate. The navigation map is rebuilt key by key from
        // navigationIdsByPath through EntryMappers and MultiCaseMapper, because that map is keyed
        // by id, while TanimachiActivity passes a map keyed by path.
        return o_2.o().concat(Observable.of(new LifecycleCallbacks[]{
                new MenuHandler(),
                this.contentSource,
                new ZenveroToolbarFragment(new ZenveroToolbarFragment.ToolbarConfig()),
                new FragmentDismisser(new SelectionConsumers(this, 4)),
                NavigationIntentDelegate.of(LinkedKeyMap.fromIterable(navigationIdsByPath.keys()
                        .map(new EntryMappers(navigationIdsByPath, 2))
                        .map(new MultiCaseMapper(9)))),
                new IntentLaunchHandler()
        }));
    }
}
