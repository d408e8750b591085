/*
 * Hosts the vote web page for a zenvero and reacts to a view-model signal. onCreate subscribes to
 * the result stream, obtains a KantoVoteBridge through ViewModelLoader, and handles only the first
 * signal value that survives mapping and filtering. onViewCreated runs only on first creation. It
 * builds the vote URI, adding from=qr when the activity's intent matches, and places a configured
 * WebViewFragment into inner_container of the parent fragment manager under VOTE_FRAGMENT_TAG.
 */
package app.fragments;

import app.functions.MultiFunction;

import app.functions.Pair;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.core.Observable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.push.Binder2;
import app.callbacks.LifecycleFragment;
import app.dispatch.IntentPredicates;
import app.dispatch.Maybe;
import app.dispatch.LinkedKeyMap;
import app.events.EventHandlers;
import app.filters.ValuePredicates;
import app.eventstore.ActionCallbacks;
import app.eventstore.ComposedActions;
import app.handlers.FragmentMappers;
import app.listeners.VoteListeners;
import routing.UrlRequester;
import app.params.MaybeFunctions;
import app.functions.Pair2;
import app.params.VotePageFactory;
import app.vote.PathSupplier;
import app.vote.UriHandlers;
import app.watching.WebViewFragment;
import app.watching.WebViewFragmentBuilder;

import java.net.URI;
import java.util.Map;

import jp.lanvavex.sumo.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoteFragment extends LifecycleFragment {

	public static final Logger LOG = LoggerFactory.getLogger(VoteFragment.class);

	/**
	 * Both keys are prefixed with the class's simple name.
	 */
	public static final String ZENVERO_ID_KEY = VoteFragment.class.getSimpleName() + "zenvero_id_key";
	public static final String VOTE_ENABLED_KEY = VoteFragment.class.getSimpleName() + "vote_disabled_key";

	public static final String VOTE_FRAGMENT_TAG = new StringBuilder(VoteFragment.class.getSimpleName())
			.append(WebViewFragment.class.getCanonicalName()).toString();

	/**
	 * Assigned in onCreate. Nothing here reads it after that.
	 */
	public KantoVoteBridge viewModel;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Observable inner = getResultStream();

		ObservableFilter mapped = new ObservableFilter<>(inner, new com.contentful.java.cda.rich.d_2(12));

		addDisposable(new ObservableMap<>(mapped, new MultiFunction(7))
				.subscribe(new Binder2(this, 12)));

		FragmentActivity activity = getActivity();
		ComposedActions factory = new ComposedActions(this, 12);

		// The same bridge is kept in the field and in the local used below.
		KantoVoteBridge bridge = this.viewModel = (KantoVoteBridge) new ViewModelLoader(0, activity, factory).get();

		FragmentMappers mapper = new FragmentMappers(this, 12);
		ObservableHide h1 = bridge.signal;
		ObservableMap _on = new ObservableMap<>(h1, mapper);

		ObservableFilter mapped2 = new ObservableFilter<>(_on, new ValuePredicates(8));

		ObservableMap mapped3 = new ObservableMap<>(mapped2, new ActionCallbacks(11));

		// take(1) ends the subscription after the first value reaches this point.
		addDisposable(mapped3.take(1L).subscribe(new EventHandlers(17)));
	}

	@Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.kantoseishin_vote_fragment, container, false);

	}

	@Override public final void onViewCreated(View view, Bundle savedInstanceState) {
		// A null bundle marks first creation. On restore the child fragment is already back in the
		// fragment manager, so building it again is skipped.
		if (savedInstanceState == null) {
			int zenveroId = getArguments().getInt(ZENVERO_ID_KEY);

			// True only when there is an intent, it passes IntentPredicates, and the flatMap
			// yields Some.
			boolean isIntended = Maybe.ofNullable(getActivity().getIntent())
					.filter(new IntentPredicates(25))
					.flatMap(new MaybeFunctions(16)) instanceof Maybe.Some;

			Pair2[] fromQr = new Pair2[2];
			fromQr[0] = new Pair("zenveroId", String.valueOf(zenveroId));
			fromQr[1] = new Pair("from", "qr");
			// For such an intent, the query is zenveroId and from=qr, for example zenveroId=3 and
			// from=qr. Otherwise it is zenveroId=3 alone.
			Maybe qrParams = Maybe.when(LinkedKeyMap.fromIterable(app.dispatch.Observable.of(fromQr)).toMap(), isIntended);

			Pair2[] tracking = new Pair2[1];
			tracking[0] = new Pair("zenveroId", String.valueOf(zenveroId));
			Map targetMap = (Map) qrParams.orElse(LinkedKeyMap.fromIterable(app.dispatch.Observable.of(tracking)).toMap());

			// The path comes from PathSupplier, and the query is whichever map was chosen above.
			URI uri = UrlRequester.buildUri((String) new PathSupplier(this, 2).get(), targetMap);

			WebViewFragmentBuilder builder = new WebViewFragmentBuilder(uri);
			VoteListeners on = new VoteListeners(this, 1);
			// The constructor arguments follow the field order used below: history is on, the url
			// filter and fragment provider are kept from a plain builder, VoteListeners becomes
			// the client provider, hardware acceleration is on, and manualTracking is 1.
			WebViewFragmentBuilder result2 = new WebViewFragmentBuilder(uri, true, builder.urlFilter, on, builder.fragmentProvider, true, 1)
											.withHandler(new UriHandlers(uri, 2));

			// Rebuilt from result2's fields, with only the page fragment's factory replaced.
			VotePageFactory pageFactory = new VotePageFactory(4);

			WebViewFragment fragment2 = new WebViewFragmentBuilder(result2.uri, result2.useHistory, result2.urlFilter,
					result2.clientProvider, pageFactory, result2.hardwareAccelerated, result2.manualTracking).build();

			// Registers this fragment with the vote callback id.
			fragment2.setCallbackId(R.id.kantoseishin_vote_callback, this);

			fragment2.setRetainInstance(true);

			// The parent fragment manager is used, so the replace acts on inner_container in the
			// parent's hierarchy.
			FragmentManager manager = getParentFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(R.id.inner_container, fragment2, VOTE_FRAGMENT_TAG);
			transaction.commit();
		}
	}
}
