/*
 * Shows the URI passed in the intent in a retained WebViewFragment, titling the toolbar from the
 * URI's route when one matches. On first creation the URI is required, logged as a Bugsnag
 * breadcrumb and used to build the page under fragmentTag. On every creation the filtered,
 * transformed result stream goes to ResultReceivers.
 */
package jp.lanvavex.sumo.app.activities.detail;

import app.functions.SingleArgFunction;

import app.functions.ExtractorFunction;


import app.dispatch.Outcome;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.os.Bundle;

import androidx.appcompat.widget.o_2;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Bugsnag;

import app.dispatch.Maybe;
import app.dispatch.Observable;

import java.net.URI;
import java.util.HashMap;

import jp.lanvavex.sumo.R;

import lifecycle.ActivityConsumers;
import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import lifecycle.ToolbarConsumers;

import app.ui2.FragmentDisplayers;
import app.ui2.TitleRouteMatcher;


import org.slf4j.Logger;


import receivers.ResultReceivers;

import routing.UrlRequester;

import transforms.ResultTransforms;

import app.ui.ZenveroToolbarFragment;
import app.ui.FragmentDismisser;

import app.callbacks2.UriRouteFilter;

import app.watching.WebViewFragment;
import app.watching.WebViewFragmentBuilder;

public class WebOnlyActivity extends LifecycleActivity {
    public static final String fragmentTag = WebOnlyActivity.class.getCanonicalName() + WebViewFragment.class.getCanonicalName();
    public final FragmentDisplayers.BaseDisplayer fragmentNavigator = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);

    public final ZenveroToolbarFragment toolbarConfig = new ZenveroToolbarFragment(new ZenveroToolbarFragment.ToolbarConfig());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.with_navigation_activity);

        if (savedInstanceState == null) {
            // A missing intent URI becomes an outcome holding an IllegalArgumentException, which
            // fold hands to onLeft; a present URI goes through onRight.
            Outcome outcome = UrlRequester.getUri(getIntent()).toOutcome(new IllegalArgumentException());
            ExtractorFunction onLeft = new ExtractorFunction(18);
            SingleArgFunction onRight = new SingleArgFunction(17);
            final URI uri = (URI) outcome.either.fold(onLeft, onRight);
            HashMap map = new HashMap<>();
            // The breadcrumb metadata holds the full URI string under the key URI, so an error
            // report shows which page was launched.
            map.put("URI", uri.toString());
            Bugsnag.leaveBreadcrumb("Launch WebOnlyActivity", map, BreadcrumbType.MANUAL);
            // When TitleRouteMatcher.findTitle finds no title for the URI, the toolbar title is
            // not set.
            Maybe title = com.google.android.gms.internal.measurement.a_2.o(15, TitleRouteMatcher.findTitle(uri));
            title.ifPresent(new ToolbarConsumers(toolbarConfig, 3));
            Logger fragmentLogger = WebViewFragment.logger;
            androidx.fragment.app.Fragment fragment = new WebViewFragmentBuilder(uri).withUrlFilter(new UriRouteFilter(uri, 1))
                    .newFragment();
            fragment.setRetainInstance(true);
            fragmentNavigator.show(fragment, fragmentTag);
        }
        // Placed outside the first-creation branch, so a recreated activity subscribes again.
        io.reactivex.rxjava3.core.Observable results = getResultStream();
        ObservableFilter filtered = new ObservableFilter<>(results, new com.contentful.java.cda.rich.CdaRichFunctionDispatcher(10));
        ResultTransforms transform = new ResultTransforms(5);
        addDisposable(new ObservableMap<>(filtered, transform)
                .subscribe(new ResultReceivers(this, 5)));
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // The toolbar comes first, then a dismisser that acts through ActivityConsumers bound to
        // this activity.
        return o_2.o().concat(Observable.of(new LifecycleCallbacks[]{this.toolbarConfig,
                new FragmentDismisser(new ActivityConsumers(this, 4))}));
    }
}
