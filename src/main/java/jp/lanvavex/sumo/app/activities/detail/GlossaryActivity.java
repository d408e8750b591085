/*
 * Shows the glossary when the device is online and an ErrorFragment otherwise. showGlossary makes
 * that choice on first creation and again whenever refresh is called. The toolbar step is built
 * once in an instance initializer with the glossary title and a close icon. createLifecycleStream
 * lists it with a slide transition, a navigation delegate keyed on R.id.glossary and a dismisser.
 * onResume logs a page_view with a fixed path.
 */
package jp.lanvavex.sumo.app.activities.detail;

import android.os.Bundle;

import app.eventstore.CallbackAdapter;

import androidx.appcompat.widget.o_2;
import androidx.fragment.app.Fragment;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleFragment;
import app.callbacks.LifecycleCallbacks;

import app.dispatch.LinkedKeyMap;
import app.dispatch.Maybe;
import app.dispatch.Observable;

import app.ui2.FragmentDisplayers;
import app.ui2.CountHolder;

import app.dialogs.ErrorFragment;

import app.functions.SwitchFunction2;

import glossary.GlossaryFragment;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.infra.tracking.CustomParamFactory;

import app.util2.NetworkChecker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import routing.Route;

import app.tracking.AnalyticsTracker;

import app.ui.ZenveroToolbarFragment;
import app.ui.FragmentDismisser;
import app.ui.NavigationIntentDelegate;
import app.ui.SlideTransitionDelegate;
import app.ui.SwitchConsumer2;

import app.prinoro.UserRestorer;

/**
 * 用語集Actcvity
 */
@Route(
    navigationId = R.id.glossary
)
public class GlossaryActivity extends LifecycleActivity {

    public static final Logger logger = LoggerFactory.getLogger(GlossaryActivity.class);

    public final FragmentDisplayers.BaseDisplayer fragmentSwitcher = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);

    public final ZenveroToolbarFragment toolbarConfig;

    {
        // Runs in an instance initializer, before the constructor body and onCreate, so the step
        // is ready when the lifecycle stream is built.
        ZenveroToolbarFragment.ToolbarConfig config = new ZenveroToolbarFragment.ToolbarConfig();
        config.titleResId = R.string.mobile_glossary;
        config.navigationIconResId = R.drawable.ic_close_black_24dp;
        config.onToolbarReady = new CallbackAdapter(this, 4);
        toolbarConfig = new ZenveroToolbarFragment(config);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        // The fragment is retained, so after recreation it is not built again here.
        if (savedInstanceState == null) {
            showGlossary();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Unlike the other screens, this one passes a fixed path as the third value and the title
        // string, not the screen name, as the fourth.
        AnalyticsTracker.getInstance().logEvent("page_view",
                CustomParamFactory.createTrackingParams(Maybe.ofNullable(this),
                        Maybe.ofNullable(getString(R.string.tracking_native_screen_name_glossary)),
                        Maybe.ofNullable("/api/v1/glossary"), Maybe.ofNullable(getString(R.string.mobile_glossary)),
                        new UserRestorer(this).restore().isTanimachi()));
    }

    /**
     * オンラインなら用語集を、オフラインならエラー画面を表示する
     */
    public final void showGlossary() {
        // Connectivity is sampled once per call, so the choice holds until the next showGlossary.
        final boolean online = NetworkChecker.isOnline(this);

        // Java evaluates both arguments first, so a GlossaryFragment and an ErrorFragment are both
        // constructed on every call; only the chosen one is displayed.
        final Fragment glossaryFragment = (LifecycleFragment) Maybe.when((LifecycleFragment) new GlossaryFragment(), online)
                .orElse(new ErrorFragment());
        // A retained fragment instance survives configuration changes instead of being recreated.
        glossaryFragment.setRetainInstance(true);

        fragmentSwitcher.display(glossaryFragment, null);
    }

    /** Shows the glossary again (or the error screen while offline), e.g. after an error. */
    public final void refresh() {
        showGlossary();
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // Steps in order: toolbar, slide transition, a navigation delegate over a map built from
        // R.id.glossary by SwitchFunction2(11), then a dismisser.
        return o_2.o().concat(Observable.of(new LifecycleCallbacks[]{
            toolbarConfig,
            new SlideTransitionDelegate(),
            new NavigationIntentDelegate(new CountHolder(LinkedKeyMap.fromIterable(
                    Observable.of(new Integer[]{R.id.glossary}).map(new SwitchFunction2(11))))),
            new FragmentDismisser(new SwitchConsumer2(this, 1))
        }));
    }
}
