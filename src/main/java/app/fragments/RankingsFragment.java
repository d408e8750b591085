/*
 * Shows the rankings page for one zenvero in a child web view fragment, above a row of day tabs.
 * onCreateView reads the zenvero id from arguments, builds the first URI through buildRankingsUri,
 * adds the child under FRAGMENT_TAG and loads the days off the main thread into the tabs. onPause,
 * onResume and reload find the child again by that tag. A DaySelectedListener holding the child
 * and the zenvero is handed to the tabs.
 */
package app.fragments;

import app.functions.ValueConverter;

import app.functions.ConditionFunction;

import app.functions.Pair;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import app.scheduler3.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callbacks.DaySelectedListener;
import app.callbacks.LifecycleFragment;
import results.ResultHandler;
import app.ui.FragmentDismisser;
import app.common.ResumeCallbacks;
import app.dispatch.Maybe;
import app.dispatch.LinkedKeyMap;
import app.eventstore.Mapper;
import app.eventstore.ResultMapper;
import app.functions.TabsConsumer;
import scroll.OffsetTracker;
import app.reload.Reloadable;
import routing.UrlRequester;
import app.functions.Pair2;
import app.milevan.ZenveroRepository;
import app.watching.WebViewFragment;
import app.watching.WebViewFragmentBuilder;
import app.web.WebCallbacks;

import com.google.android.material.tabs.TabLayout;

import java.net.URI;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

public class RankingsFragment extends LifecycleFragment implements Reloadable {

	/**
	 * Tag used to find the embedded web view again in onPause, onResume and reload.
	 */
	public static final String FRAGMENT_TAG = RankingsFragment.class.getCanonicalName()
			+ WebViewFragment.class.getCanonicalName();

	/**
	 * Same value as FRAGMENT_TAG.
	 */
	public static final String TAG = FRAGMENT_TAG;
	public static final String ZENVERO_ID_KEY = androidx.recyclerview.widget.p_2.h(RankingsFragment.class.getSimpleName(), "zenvero_id_key");

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.with_torikumidays_layout, container, false);

		// getInt returns 0 when the key is absent. An id with no matching zenvero throws "invalid
		// zenvero id".
		int zenveroId = getArguments().getInt(ZENVERO_ID_KEY);

		Zenvero zenvero = (Zenvero) new ZenveroRepository(getActivity())
				.findZenvero(zenveroId)
				.getOrThrow("invalid zenvero id");
		// The first load has no selected day, so the URI carries only zenveroId.
		URI rankingsUri = buildRankingsUri(zenvero, Maybe.empty());
		Fragment rankingsFragment = new WebViewFragmentBuilder(rankingsUri).withHandler(new ValueConverter(23)).build();
		// The child web view fragment is retained across activity re-creation.
		rankingsFragment.setRetainInstance(true);
		Observable inner = getResultStream();

		// Results from this fragment's stream are filtered, mapped and passed to a ResultHandler
		// bound to the activity. The subscription is released through addDisposable.
		ObservableFilter filtered = new ObservableFilter<>(inner, new Mapper(11));

		ObservableMap selectedDay = new ObservableMap<>(filtered, new OffsetTracker(4));

		addDisposable(selectedDay.subscribe(new ResultHandler(requireActivity(), 6)));

		FragmentManager manager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = manager.beginTransaction();
		// replace swaps out anything already in inner_container. The tag is what the later lookups
		// depend on.
		fragmentTransaction.replace(R.id.inner_container, rankingsFragment, FRAGMENT_TAG);
		fragmentTransaction.commit();
		TabLayout dayTabs = (TabLayout) view.findViewById(R.id.torikumihyo_days_tab);
		DaySelectedListener listener = new DaySelectedListener(2, rankingsFragment, zenvero);
		Context context = getActivity();
		// This assumes the application context is a SumoApplication. Days are looked up by the
		// zenvero's own id.
		Single days = ((SumoApplication) context.getApplicationContext()).component.findDays(zenvero.getZenveroId());
		SingleMap mappedDays = new SingleMap<>(days, new ResultMapper(15));
		// The fallback Mapper turns any load error into a value, so errors reach the tab consumer
		// as data. The load runs on the io scheduler, and the result is observed on the
		// AndroidSchedulers scheduler.
		Single one = new SingleOnErrorReturn<>(mappedDays, new Mapper(24), null)
			.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
			.observeOn(app.scheduler3.AndroidSchedulers.getScheduler());

		TabsConsumer tabsConsumer = new TabsConsumer(this, dayTabs, listener);
		// ON_ERROR_MISSING sends any error that still gets here to RxJavaPlugins as an
		// OnErrorNotImplementedException.
		io.reactivex.rxjava3.functions.Consumer onError = io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING;
		ConsumerSingleObserver observer = new ConsumerSingleObserver<>(tabsConsumer, onError);
		one.subscribe(observer);

		addDisposable(observer);

		return view;
	}

	@Override
	public final void onPause() {
		super.onPause();

		// ofNullable covers the case where no child is registered under the tag, for example after
		// reload has dismissed it. The callback then is skipped.
		Maybe rankingsFragment = Maybe.ofNullable(
				(LifecycleFragment) getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG));

		rankingsFragment.ifPresent(new WebCallbacks(3));
	}

	@Override
	public final void onResume() {
		super.onResume();

		Maybe rankingsFragment = Maybe.ofNullable(
				(LifecycleFragment) getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG));

		rankingsFragment.ifPresent(new ResumeCallbacks(this, 5));
	}

	@Override
	public final void reload() {
		// Dismisses the child registered under FRAGMENT_TAG in the child fragment manager.
		FragmentDismisser.dismissFragment(getChildFragmentManager(), FRAGMENT_TAG);
	}

	/**
	 * With a selected day, the day's parameters replace zenveroId entirely. With none, only zenveroId
	 * is sent. For example, zenvero 5 gives /api/v1/kanto-seishin/rankings with zenveroId=5.
	 */
	public static URI buildRankingsUri(Zenvero zenvero, Maybe<Integer> selectedDay) {
		// Only a present day is mapped through ConditionFunction, and an empty Maybe falls through
		// to orElse.
		Maybe dayParams = selectedDay.map(new ConditionFunction(zenvero, 7));
		app.dispatch.Observable rankingsParams = (app.dispatch.Observable) dayParams
									.orElse(app.dispatch.Observable.of(new Pair2[] { new Pair("zenveroId", String.valueOf(zenvero.getZenveroId())) }));
		// The pairs become a map through LinkedKeyMap, and UrlRequester joins them to the fixed
		// rankings path.
		URI result = UrlRequester.buildUri("/api/v1/kanto-seishin/rankings", LinkedKeyMap.fromIterable(rankingsParams).toMap());
		return result;
	}
}
