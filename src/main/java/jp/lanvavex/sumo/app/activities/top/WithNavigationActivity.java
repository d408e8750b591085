/*
 * Shows a web page for the news list, a news item or the member search inside a screen with a
 * navigation drawer. onCreate takes the target URI from the intent's route, or else from its
 * drawer item. It sets the toolbar title from TITLE_RESOURCES, and on a fresh start it shows a
 * WebViewFragment under CACHE_KEY and marks the drawer item found through NAVIGATION_IDS. It then
 * turns each activity result into a Maybe of a URI and passes it to a dispatcher. The static maps
 * are keyed by URI path only, without host or query.
 */
package jp.lanvavex.sumo.app.activities.top;

import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import app.functions.Pair;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.o_2;

import app.callbacks.LifecycleCallbacks;
import app.callbacks.LifecycleActivity;
import app.callbacks.ActivityResultEvent;
import app.dispatch.LinkedKeyMap;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.ui2.FragmentDisplayers;
import routing.Route;
import routing.UrlRequester;
import app.functions.Pair3;
import app.ui.FragmentDismisser;
import app.ui.NavigationIntentDelegate;
import app.ui.ToolbarConfigFragment;
import app.watching.WebViewFragment;
import app.functions.MappingFunction2;
import app.navigation.model.NavigationItems;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;

import java.net.URI;
import java.util.Objects;

import jp.lanvavex.sumo.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(
        value = {"/api/v1/informations$", "/api/v1/informations/[0-9]+$", "/api/v1/kyokaiin/search$"},
        navigationId = {R.id.news, R.id.search}
)
public class WithNavigationActivity extends LifecycleActivity {
    public static final Logger log = LoggerFactory.getLogger(WithNavigationActivity.class);
    // Keys are exact paths, so a news item such as /api/v1/informations/12, which the route
    // accepts, matches no entry here or in TITLE_RESOURCES: that page gets no drawer selection and
    // no title.
    public static final LinkedKeyMap<String, Integer> NAVIGATION_IDS =
            LinkedKeyMap.fromIterable(Observable.of(new Pair[]{
                            new Pair3<>("/api/v1/informations", R.id.news),
                            new Pair3<>("/api/v1/kyokaiin/search", R.id.search)
                    })
            );
    // The same two paths as the maps, in the same order.
    public static final Observable<String> PATHS = Observable
            .of(new String[]{"/api/v1/informations",
                                    "/api/v1/kyokaiin/search"});
    public static final LinkedKeyMap<String, Integer> TITLE_RESOURCES =
            LinkedKeyMap.fromIterable(Observable.of(new Pair[]{
                            new Pair3<>("/api/v1/informations", R.string.mobile_news),
                            new Pair3<>("/api/v1/kyokaiin/search", R.string.mobile_mivibex_search)
                    })
            );
    // The inverse of NAVIGATION_IDS, from a drawer item id back to its path.
    public static final LinkedKeyMap<Integer, String> PATHS_BY_NAVIGATION_ID =
            LinkedKeyMap.fromIterable(Observable.of(new Pair[]{
                            new Pair3<>(R.id.news, "/api/v1/informations"),
                            new Pair3<>(R.id.search, "/api/v1/kyokaiin/search")
                    })
            );

    // Built from two canonical class names, so every instance of this activity shows its fragment
    // under the same tag.
    public static final String CACHE_KEY = WithNavigationActivity.class.getCanonicalName() + WebViewFragment.class.getCanonicalName();

    // Receives the page title in onCreate and is also one of the lifecycle callbacks returned by
    // createLifecycleStream.
    public final ToolbarConfigFragment subscriptions = new ToolbarConfigFragment();
    // Created as a field, before onCreate runs, from this activity's support fragment manager.
    public final FragmentDisplayers.BaseDisplayer screenTracker = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.with_navigation_activity);
        Intent intent = getIntent();
        // Empty when the intent carries no route; otherwise the route is resolved against this
        // activity.
        Maybe<URI> targetPathMaybe =
                UrlRequester.getUri(intent)
                            .map(route -> UrlRequester.toUri(this, route));
        // A drawer item's intent has no URI: its page is the item's path (news or search).
        Maybe<URI> exactPath = UrlRequester.navigationItem(intent).flatMap(new app.functions.ActivityFunction(null, 7));
        // Without a resolvable route the URI given directly in the intent is used
        if (!(targetPathMaybe instanceof Maybe.Some)) {
            targetPathMaybe = exactPath;
        }
        Maybe<String> anyTargetPath = targetPathMaybe.map(Object::toString);
        // The title is set on every create, including after recreation, while the fragment and
        // drawer steps below run only on a fresh start.
        targetPathMaybe.flatMap(uri -> TITLE_RESOURCES.getValue(uri.getPath())).map(this::getString).ifPresent(subscriptions::updateTitle);
        // On recreation (savedInstance not null) the fragment manager restores the fragment added
        // earlier, so showing it again is skipped.
        if (savedInstance == null) {
            // The page of the link is shown in the container.
            targetPathMaybe.ifPresent(uri -> screenTracker.show((WebViewFragment) new MappingFunction2(14).apply(uri), CACHE_KEY));
            targetPathMaybe
                    .flatMap(path -> NAVIGATION_IDS.getValue(path.getPath()))
                    .ifPresent(this::selectNavigation);
        }
        io.reactivex.rxjava3.core.Observable results = getResultStream();
        // Each result becomes the link its page handed back, if any; kind 7 opens it.
        ObservableFilter<Object> filteredResults = new ObservableFilter<>(results, Objects::nonNull);
        // getData() is a Maybe, so a result with no data, or data without a URI, maps to an empty
        // Maybe rather than being dropped.
        io.reactivex.rxjava3.core.Observable<Maybe<URI>> mappedResults = new ObservableMap<>(filteredResults, result -> ((ActivityResultEvent) result).getData().flatMap(WebViewFragment::uriFromIntent));
        // An error is only logged as a warning, and under RxJava rules it also ends the
        // subscription, so later results are not handled.
        LambdaObserver<Maybe<URI>> observer = new LambdaObserver<>(
                new com.contentful.java.cda.CdaCallbackDispatcher(this, 7),
                error -> log.warn(error.toString(), error),
                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
        , io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer());
        mappedResults.subscribe(observer);
        // The observer is handed to addDisposable, so the activity keeps the subscription.
        addDisposable(observer);
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // The returned stream is whatever o_2.o() yields, followed by the toolbar config, a
        // dismisser that finishes this activity, and a delegate built from NAVIGATION_IDS.
        return o_2.o()
                .concat(Observable.of(new LifecycleCallbacks[]{
                        subscriptions,
                        new FragmentDismisser(id -> finish()),
                        NavigationIntentDelegate.of(NAVIGATION_IDS)
                }));
    }

    /** Marks the drawer's item of this page. */
    public final void selectNavigation(Integer navigationId) {
        final androidx.fragment.app.Fragment drawer = getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // If the drawer container holds no fragment, or one of another type, nothing is marked.
        if (drawer instanceof NavigationDrawerFragment) {
            ((NavigationDrawerFragment) drawer).setSelectedItem(NavigationItems.findItem(navigationId));
        }
    }
}
