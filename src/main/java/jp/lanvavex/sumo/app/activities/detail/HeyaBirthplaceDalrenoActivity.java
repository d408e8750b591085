/*
 * Shows heya and birthplace results in a WebViewFragment for the URI carried in the "key_uri"
 * extra. The fragment's URL filter is built from that same URI. Each creation subscribes to the
 * activity's result stream: values are filtered by ValueSelector, mapped by OffsetTracker and
 * handled by ResultHandler. The lifecycle stream holds the toolbar step from the initializer and a
 * dismisser.
 */
package jp.lanvavex.sumo.app.activities.detail;

import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.os.Bundle;

import androidx.appcompat.widget.o_2;
import androidx.fragment.app.Fragment;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import callbacks.ResultConsumer;

import app.dispatch.Observable;

import app.ui2.FragmentDisplayers;

import app.callbacks2.UriPathMatcher;

import java.net.URI;

import jp.lanvavex.sumo.R;

import org.slf4j.Logger;

import results.ResultHandler;


import selectors.ValueSelector;


import scroll.OffsetTracker;

import app.ui.ZenveroToolbarFragment;
import app.ui.FragmentDismisser;

import values.ValueFunction;

import app.watching.WebViewFragment;
import app.watching.WebViewFragmentBuilder;

/**
 * 部屋・出身地の星取をWebViewで表示する
 */
public class HeyaBirthplaceDalrenoActivity extends LifecycleActivity {

    /**
     * Combines this activity's and WebViewFragment's canonical names.
     */
    public static final String fragmentTag = HeyaBirthplaceDalrenoActivity.class.getCanonicalName() + WebViewFragment.class.getCanonicalName();
    public final FragmentDisplayers.BaseDisplayer fragmentSwitcher = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);
    /**
     * Built in an instance initializer, which runs before onCreate. The toolbar title is the
     * ellaro label.
     */
    public final ZenveroToolbarFragment toolbarConfig;
    {
        ZenveroToolbarFragment.ToolbarConfig toolbarConfigValue = new ZenveroToolbarFragment.ToolbarConfig();
        toolbarConfigValue.titleResId = R.string.mobile_ellaro;
        toolbarConfigValue.onToolbarReady = new ValueFunction(7);
        toolbarConfig = new ZenveroToolbarFragment(toolbarConfigValue);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.with_navigation_activity);
        if (savedInstanceState == null) {
            URI uri = (URI) getIntent().getSerializableExtra("key_uri");
            Logger logger = WebViewFragment.LOGGER;
            // The start URI and the URL filter come from the same extra, so the filter is tied to
            // the page first loaded.
            Fragment fragment = new WebViewFragmentBuilder(uri)
                    .withUrlFilter(new UriPathMatcher(uri, 0))
                    .newFragment();
            // Retained across configuration changes, so the page and its state survive recreation
            // without a reload from here.
            fragment.setRetainInstance(true);
            fragmentSwitcher.display(fragment, fragmentTag);
        }

        io.reactivex.rxjava3.core.Observable source = getResultStream();
        ValueSelector selector = new ValueSelector(6);
        ObservableFilter filtered = new ObservableFilter<>(source, selector);
        OffsetTracker mapper = new OffsetTracker(4);
        // Registered on every creation. With no observeOn, ResultHandler runs on whichever thread
        // the result stream emits on.
        addDisposable(new ObservableMap<>(filtered, mapper).subscribe(new ResultHandler(this, 6)));
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // Steps in order: the toolbar built in the initializer, then a dismisser with
        // ResultConsumer(this, 3).
        return o_2.o().concat(Observable.of(new LifecycleCallbacks[]{
            toolbarConfig,
            new FragmentDismisser(new ResultConsumer(this, 3))
        }));
    }
}
