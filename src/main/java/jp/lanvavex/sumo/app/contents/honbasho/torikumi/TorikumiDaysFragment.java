/*
 * Shows the day tabs for one zenvero's torikumi, with a list fragment below them. onCreateView
 * inflates the layout and puts a TorikumiListFragment, which gets this fragment's arguments, into
 * inner_container. It looks up the zenvero by the id in those arguments and fetches its torikumi
 * days on the io scheduler. The result is mapped, an error is replaced by a fallback value, and
 * the outcome builds the tabs through a3.DayTabsBuilder. reload() passes on to the child found by
 * FRAGMENT_TAG, so it depends on onCreateView having added that child.
 */
package jp.lanvavex.sumo.app.contents.honbasho.torikumi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.d0_2;

import app.eventstore.Mapper;
import app.eventstore.ResultMapper;

import app.callbacks.LifecycleFragment;

import com.google.android.material.tabs.TabLayout;

import app.ui3.ZenveroPagerFragment;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.dispatch.SwitchConsumer;

import app.reload.Reloadable;

import app.milevan.ZenveroRepository;


/**
 * Hosts a TorikumiListFragment in inner_container and fills the day tabs from the torikumi days of
 * the zenvero named in the arguments.
 */
public class TorikumiDaysFragment extends LifecycleFragment implements Reloadable {

    public static final Logger LOG = LoggerFactory.getLogger(TorikumiDaysFragment.class);

    /**
     * Tag under which onCreateView adds the child and reload() finds it again; both must use this
     * same string.
     */
    public static final String FRAGMENT_TAG = TorikumiDaysFragment.class.getCanonicalName() + TorikumiListFragment.class.getCanonicalName();

    public static final String DAY_NUMBER_KEY = d0_2.i(TorikumiListFragment.class, new StringBuilder(), "_torikumi_day_number_key");
    /**
     * Same string as DAY_NUMBER_KEY under a second name.
     */
    public static final String ARG_DAY_NUMBER = DAY_NUMBER_KEY;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState) {
        // The view is returned to the caller, not attached to container here.
        final View view = inflater.inflate(R.layout.with_torikumidays_layout, container, false);

        Bundle arguments = getArguments();
        // A new child is made on each onCreateView; replace() drops whatever fragment
        // inner_container held before.
        TorikumiListFragment torikumiListFragment = new TorikumiListFragment();
        // The child gets this fragment's own argument bundle, and the zenvero id below is read back
        // from that bundle. It must therefore be set before the lookup.
        torikumiListFragment.setArguments(arguments);
        torikumiListFragment.setRetainInstance(true);
        FragmentManager manager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.inner_container, torikumiListFragment, FRAGMENT_TAG);
        // commit() only schedules the transaction, so the child cannot yet be found by tag when
        // this method returns.
        transaction.commit();

        // ZENVERO_ID_KEY must be present in the arguments. Bundle.getInt returns 0 for a missing
        // key, and that 0 is then looked up like any other id.
        Zenvero zenvero = (Zenvero) new ZenveroRepository(getActivity()).findZenveroById(
                torikumiListFragment.getArguments().getInt(ZenveroPagerFragment.ZENVERO_ID_KEY)
        ).getOrThrow("invalid zenvero id");

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.torikumihyo_days_tab);
        SwitchConsumer dayTabs = new SwitchConsumer(torikumiListFragment, 7);

        Context context = getActivity();
        // The application context must be a SumoApplication, or this cast throws
        // ClassCastException.
        io.reactivex.rxjava3.core.Single days = ((SumoApplication) context.getApplicationContext()).component
                .fetchTorikumiDays(zenvero.getZenveroId());
        ResultMapper firstMapper = new ResultMapper(15);
        io.reactivex.rxjava3.core.Single mapped = new io.reactivex.rxjava3.internal.operators.single.SingleMap(days, firstMapper);
        Mapper secondMapper = new Mapper(24);
        // Errors from the fetch or from firstMapper become secondMapper's value, so the tabs are
        // built even when loading fails; the fetch runs on Schedulers.io(), and the result is
        // handed on through AndroidSchedulers.getScheduler().
        io.reactivex.rxjava3.core.Single subscription = new io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn(mapped, secondMapper, null)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(app.scheduler3.AndroidSchedulers.getScheduler());

        a3.DayTabsBuilder onDays = new a3.DayTabsBuilder(this, tabLayout, dayTabs);
        // Reached only if an error gets past SingleOnErrorReturn, for example when secondMapper
        // itself throws; RxJava then reports it through RxJavaPlugins.onError.
        io.reactivex.rxjava3.functions.Consumer onError = io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING;
        io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver observer = new io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(onDays, onError);
        subscription.subscribe(observer);
        // Each onCreateView makes a new subscription, and each observer is passed to
        // addDisposable.
        addDisposable(observer);
        return view;
    }

    @Override
    public final void reload() {
        // Until onCreateView's commit has run, this lookup returns null, and f.reload() then
        // throws NullPointerException.
        TorikumiListFragment f = (TorikumiListFragment) getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        f.reload();
    }
}
