/*
 * Shows the official links page in a retained WebViewFragment, under a toolbar with a
 * mobile-tickets title and a close icon. The page is added only on first creation. On every
 * creation the filtered and mapped result stream goes to a consumer bound to this activity.
 */
package jp.lanvavex.sumo.app.activities.detail;

import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.os.Bundle;

import androidx.appcompat.widget.o_2;

import conditions.ResultConditions;

import app.dispatch.Observable;

import java.net.URI;

import jp.lanvavex.sumo.R;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;

import app.ui2.FragmentDisplayers;
import app.ui2.UriMatcher;

import observers.ActivityObservers;


import org.slf4j.Logger;


import results.ResultSelectors;

import routing.Route;
import routing.UrlRequester;

import app.ui.ZenveroToolbarFragment;
import app.ui.FragmentDismisser;
import app.ui.SlideTransitionDelegate;

import app.callbacks2.ActivityCallbackConsumer;

import app.watching.WebViewFragment;
import app.watching.WebViewFragmentBuilder;

@Route(navigationId = R.id.ticket)
public class TicketActivity extends LifecycleActivity {
    public static final String fragmentTag = TicketActivity.class.getCanonicalName() + WebViewFragment.class.getCanonicalName();

    public final FragmentDisplayers.BaseDisplayer fragmentNavigator = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);
    public final ZenveroToolbarFragment toolbarConfig;

    /**
     * The toolbar's ready callback is an ActivityObservers bound to this activity, and it is
     * placed in the config before the toolbar fragment is built from it.
     */
    public TicketActivity() {
        ZenveroToolbarFragment.ToolbarConfig config = new ZenveroToolbarFragment.ToolbarConfig();
        config.titleResId = R.string.mobile_tickets_information;
        config.navigationIconResId = R.drawable.ic_close_black_24dp;
        config.onToolbarReady = new ActivityObservers(this, 5);
        toolbarConfig = new ZenveroToolbarFragment(config);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // Skipped on recreation, when the fragment manager restores the page already shown under
        // fragmentTag.
        if (savedInstanceState == null) {
            final URI uri = UrlRequester.buildUri("/api/v1/kyokai-official-links");
            Logger fragmentLogger = WebViewFragment.logger;
            androidx.fragment.app.Fragment fragment = new WebViewFragmentBuilder(uri).withUrlFilter(new UriMatcher(uri, 1))
                    .newFragment();
            fragment.setRetainInstance(true);
            fragmentNavigator.show(fragment, fragmentTag);
        }

        // Placed outside the first-creation branch, so a recreated activity also subscribes to
        // results.
        io.reactivex.rxjava3.core.Observable results = getResultStream();
        ObservableFilter filtered = new ObservableFilter<>(results, new ResultConditions(5));
        ResultSelectors selector = new ResultSelectors(3);
        addDisposable(new ObservableMap<>(filtered, selector)
                .subscribe(new com.contentful.java.cda.b_2(this, 8)));
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // FragmentDismisser gets an ActivityCallbackConsumer bound to this activity as its action;
        // the callbacks follow whatever o_2.o() emits, in the order listed.
        return o_2.o().concat(Observable.of(new LifecycleCallbacks[]{
                toolbarConfig,
                new SlideTransitionDelegate(),
                new FragmentDismisser(new ActivityCallbackConsumer(this, 0))}));
    }
}
