/*
 * Hosts an EllaroFragment in the navigation layout and passes the activity's results to a handler.
 * On first create the fragment is shown under FRAGMENT_TAG. After recreation, the fragment that
 * the fragment manager restores is found by that tag instead. Results pass a CallbackMapper(7)
 * filter and a dispatcher map before reaching a BoundCallback bound to this activity, and
 * UrlLoader opens pages through the routing requester. The drawer highlights the ellaro item, and
 * the lifecycle stream puts the toolbar config and toolbarScreen after the callbacks from o_2.o().
 */
package jp.lanvavex.sumo.app.activities.top;

import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.os.Bundle;

import androidx.appcompat.widget.o_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callbacks.LifecycleCallbacks;
import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleFragment;

import callbacks.BoundCallback;

import app.dispatch.Maybe;
import app.dispatch.Observable;

import app.ui.ToolbarConfigFragment;
import app.ui.ToolbarScreenFragment;

import app.ui2.FragmentDisplayers;

import app.ellaro.EllaroFragment;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;

import app.navigation.model.NavigationItems;


import routing.Route;

import app.shortcut.ShortcutType;

import splash.CallbackMapper;


/**
 * One activity serves the mivibex, birthplace and heya screens together with their add and edit
 * paths.
 */
@Route(navigationId = R.id.ellaro, shortcut = ShortcutType.Ellaro, value = {"/api/v1/ellaro-mivibex", "/ellaro-mivibex/add", "/ellaro-mivibex/edit", "/api/v1/ellaro-birthplace", "/ellaro-birthplace/edit", "/api/v1/ellaro-heya", "/ellaro-heya/edit"})
public class EllaroNativeActivity extends LifecycleActivity {
    // Joining the two canonical names gives a tag for this screen. The tag is used both to show
    // the fragment and to find it again after recreation.
    public static final String FRAGMENT_TAG
            = EllaroNativeActivity.class.getCanonicalName() + EllaroFragment.class.getCanonicalName();

    // Kept as a field, so the same instance is listed in every lifecycle stream this activity
    // builds.
    public final ToolbarScreenFragment toolbarScreen = new ToolbarScreenFragment();

    /** Opens a page this screen is handed back (SwitchConsumer kind 3). */
    public final UrlLoader ellaroModule = new UrlLoader();

    public final class UrlLoader {
        /** Opens the URL on the screen its route names (other sites in the browser). */
        public void loadUrl(String url) {
            // URI.create throws IllegalArgumentException for a malformed string and
            // NullPointerException for null, so url must already be a valid URI.
            routing.UrlRequester.open(EllaroNativeActivity.this, java.net.URI.create(url));
        }
    }
    public final FragmentDisplayers.BaseDisplayer displayer = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.with_navigation_activity);

        final FragmentManager manager = getSupportFragmentManager();
        final String tag = FRAGMENT_TAG;
        // The argument to orElse is evaluated eagerly, so a EllaroFragment is always constructed,
        // even when a restored one is found by tag. The callback id is set on whichever fragment
        // is kept.
        final LifecycleFragment currentEllaro = (EllaroFragment) Maybe.ofNullable((EllaroFragment) manager.findFragmentByTag(tag))
                .orElse(new EllaroFragment());
        currentEllaro.setCallbackId(R.id.ellaro_fetch_zenvero_callback, null);

        // Only results that CallbackMapper(7) accepts reach the dispatcher map and then
        // BoundCallback kind 7. The subscription is handed to addDisposable.
        final io.reactivex.rxjava3.core.Observable callbacks = getResultStream();
        final CallbackMapper mapper = new CallbackMapper(7);
        final ObservableFilter mapped = new ObservableFilter<>(callbacks, mapper);
        final com.contentful.java.cda.rich.CdaRichMiscDispatcher filter = new com.contentful.java.cda.rich.CdaRichMiscDispatcher(10);
        addDisposable(new ObservableMap<>(mapped, filter).subscribe(new BoundCallback(this, 7)));

        // A recreated activity gets the fragment back from the fragment manager, so showing it
        // again here would add a second copy under the same tag.
        if (savedInstanceState == null) {
            displayer.show(currentEllaro, tag);
        }
    }

    @Override
    public final void onAttachFragment(final Fragment newFragment) {
        super.onAttachFragment(newFragment);
        // The selection is set as the drawer attaches, so it also holds after recreation, not only
        // on first launch.
        if (newFragment instanceof NavigationDrawerFragment) {
            ((NavigationDrawerFragment) newFragment)
                    .setSelectedItem(NavigationItems.findItem(R.id.ellaro));
        }
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        return o_2.o().concat(
                Observable.of(new LifecycleCallbacks[]{
                        new ToolbarConfigFragment(),
                        toolbarScreen
                })
        );
    }
}
