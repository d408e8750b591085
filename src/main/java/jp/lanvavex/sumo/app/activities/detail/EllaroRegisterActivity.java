/*
 * Registers one ellaro setting in a RegisterFragment, reusing a fragment the manager already holds
 * under fragmentTag. onCreate wires three subscriptions. Two filter the activity's result stream,
 * one forwarding mapped values to CallbackTask(3) and the other forwarding to CallbackTask(2) with
 * the intent's category. The third passes the toolbar delegate's query subject to the fragment
 * through RegisterCommitter. onResume resolves screen name and title from the category's ordinal,
 * as the edit screen does.
 */
package jp.lanvavex.sumo.app.activities.detail;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.os.Bundle;

import app.push.ActionDispatcher;
import actions.RegisterCommitter;

import androidx.appcompat.widget.o_2;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.e0_2;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;

import com.contentful.java.cda.rich.CdaRichFunctionDispatcher;
import com.contentful.java.cda.rich.CdaRichMiscDispatcher;

import app.dispatch.Maybe;
import app.dispatch.Observable;

import app.ui2.FragmentDisplayers;

import fallbacks.ActivityCallbacks;

import app.functions.ValueConverter;

import app.ellaro.EllaroCategory;

import jp.lanvavex.sumo.R;

import app.register2.RegisterFragment;


import app.scheduler3.AndroidSchedulers;



import app.billing.CallbackTask;

import app.ui.ZenveroToolbarFragment;
import app.ui.ToolbarDelegate;

import app.prinoro.UserRestorer;

import values.ValueFunction;

/**
 * ゴヒキの設定登録画面
 */
public class EllaroRegisterActivity extends LifecycleActivity {
    public static final String fragmentTag = RegisterFragment.class.getCanonicalName();

    public final FragmentDisplayers.BaseDisplayer fragmentSwitcher;
    /**
     * One instance serves twice: as the first lifecycle step and as the source of the query
     * subject subscribed in onCreate.
     */
    public final ToolbarDelegate toolbarDelegate;

    public EllaroRegisterActivity() {
        this.fragmentSwitcher = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);
        this.toolbarDelegate = new ToolbarDelegate();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        FragmentManager manager = getSupportFragmentManager();
        String tag = fragmentTag;
        // Looking up the tag first means that after recreation the restored fragment, not a new
        // one, receives the query subscription. When nothing is found, ActivityCallbacks(this, 1)
        // supplies the fragment.
        RegisterFragment fragment = (RegisterFragment) Maybe.ofNullable(manager.findFragmentByTag(tag))
                .map(new ValueConverter(14))
                .orElseGet(new ActivityCallbacks(this, 1));
        // Displayed only on first creation; a recreated activity already has the found fragment
        // attached.
        if (savedInstanceState == null) {
            fragmentSwitcher.display(fragment, tag);
        }

        io.reactivex.rxjava3.core.Observable source = getResultStream();
        ValueFunction filter = new ValueFunction(6);
        // Constructing RxJava's ObservableFilter and ObservableMap directly is equivalent to
        // source.filter(filter).map(mapper). These subscriptions are set up again on every
        // creation.
        ObservableFilter filtered = new ObservableFilter<>(source, filter);
        CdaRichFunctionDispatcher mapper = new CdaRichFunctionDispatcher(7);
        addDisposable(new ObservableMap<>(filtered, mapper)
                .observeOn(AndroidSchedulers.getScheduler())
                .subscribe(new CallbackTask(3, this, null)));

        EllaroCategory category = (EllaroCategory) getIntent().getSerializableExtra("category");
        // A second subscription to the result stream. Each result is tested by both filters
        // independently, so one event can reach both CallbackTasks.
        io.reactivex.rxjava3.core.Observable categorySource = getResultStream();
        CdaRichMiscDispatcher categoryFilter = new CdaRichMiscDispatcher(6);
        addDisposable(new ObservableFilter<>(categorySource, categoryFilter)
                .observeOn(AndroidSchedulers.getScheduler())
                .subscribe(new CallbackTask(2, this, category)));

        PublishSubject querySubject = toolbarDelegate.querySubject;
        // ObservableHide is RxJava's hide(): subscribers see a plain Observable, not the
        // PublishSubject, so they cannot push queries into it.
        addDisposable(new ObservableHide<>(querySubject)
                .observeOn(AndroidSchedulers.getScheduler())
                .subscribe(new RegisterCommitter(fragment, 5)));
    }

    @Override
    public final void onResume() {
        super.onResume();

        EllaroCategory category = (EllaroCategory) getIntent().getSerializableExtra("category");
        int screenNameResId;
        // The ordinal mapping 0, 1, 2 to mivibex, heya and birthplace depends on EllaroCategory's
        // declaration order. A null category throws NullPointerException.
        switch (category.ordinal()) {
            case 0:
                screenNameResId = R.string.tracking_native_screen_name_ellaro_mivibex_register;
                break;
            case 1:
                screenNameResId = R.string.tracking_native_screen_name_ellaro_heya_register;
                break;
            case 2:
                screenNameResId = R.string.tracking_native_screen_name_ellaro_birthplace_register;
                break;
            default:
                throw new IllegalArgumentException("extractRegisterScreenNameResId invalid category");
        }
        String screenName = getString(screenNameResId);
        int titleResId;
        // Must keep the ordinal order of the screen-name switch above, so the title and the screen
        // name name the same category.
        switch (category.ordinal()) {
            case 0:
                titleResId = R.string.android_ellaro_mivibex_register_label;
                break;
            case 1:
                titleResId = R.string.android_ellaro_heya_register_label;
                break;
            case 2:
                titleResId = R.string.android_ellaro_birthplace_register_label;
                break;
            default:
                throw new IllegalArgumentException("extractRegisterTitleResId invalid category");
        }
        String title = getString(titleResId);
        e0_2.p(this, screenName, title, new UserRestorer(this).restore().isTanimachi());
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        Observable observable = o_2.o();
        LifecycleCallbacks[] steps = new LifecycleCallbacks[2];
        // The same delegate whose querySubject onCreate subscribed to, listed ahead of the toolbar
        // step.
        steps[0] = toolbarDelegate;
        ZenveroToolbarFragment.ToolbarConfig toolbarConfig = new ZenveroToolbarFragment.ToolbarConfig();
        toolbarConfig.onToolbarReady = new ActionDispatcher(this, 4);
        steps[1] = new ZenveroToolbarFragment(toolbarConfig);
        return observable.concat(Observable.of(steps));
    }
}
