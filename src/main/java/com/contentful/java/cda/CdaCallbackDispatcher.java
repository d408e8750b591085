/*
 * Bundles many small callbacks into one class. Each instance pairs a target object with an int
 * kind, and each interface method casts the target and its arguments to the types that kind
 * expects before calling into the target. accept(Object), apply and run switch on kind, and their
 * default branch takes every kind not listed. accept(Object, Object), subscribe, the two equal
 * methods and test ignore kind and each assume one fixed target type. Pairing a kind with the
 * wrong target class fails with ClassCastException when the method runs, not when the object is
 * built.
 */
package com.contentful.java.cda;

import app.items.ItemsState;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.functions.Action;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;

import app.callbacks2.ActionConsumer;
import app.register.FilterableAdapter;
import app.functions.Equivalence;
import app.functions.SwitchFunction2;
import app.functions.UnaryFunction;
import app.callbacks.LifecycleActivity;
import binding.ViewBinder;
import app.callbacks.ActivityResultEvent;
import app.callbacks.LifecycleFragment;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import app.util.function.PairConsumer;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.functions.ValueConverter;
import io.reactivex.rxjava3.core.CompletableEmitter;
import util.function.ThrowingPredicate;
import ellaro.EllaroListFragment;
import handlers.FragmentConsumer;
import internal.Callbacks;
import kotlin.jvm.functions.Function1;
import welcome.WelcomeFragment;
import app.registration.ListPresenter;
import mediacontrol.MediaControllerViewModel;
import app.dispatch2.DispatchAdapter;
import app.fragments.LocationPermissionFragment;
import app.playback.PreparationState;
import app.playback.VideoPlayer;
import app.register2.RegisterFragment;
import app.mivibex.IntFilterFunction;
import app.mivibex.MivibexViewModel;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach;
import app.ui.SwitchConsumer2;
import ui.ViewBindings;

import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.activities.top.WithNavigationActivity;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.NotificationViewUpdater;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiVideoFragment;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiVideoInfoResponse;
import jp.lanvavex.sumo.app.contents.launch.tasks.VideoInfoVersionUpTask;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;
import jp.lanvavex.sumo.domain.video.ClearLastPlayVideoInfoFunction;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

import org.slf4j.Logger;

public final class CdaCallbackDispatcher implements ViewBinder, Equivalence.EquivalenceStrategy, Consumer,
		ThrowingPredicate, Action, PairConsumer, CompletableOnSubscribe, Function {
	/**
	 * Picks the branch in the switching methods; any value without its own case falls to that
	 * method's default branch.
	 */
	public final int kind;
	/**
	 * Cast to a different class in each branch with no type check beforehand, so the caller must
	 * match it to kind.
	 */
	public final Object target;

	/**
	 * Arguments come target first, then kind, unlike the field order.
	 */
	public CdaCallbackDispatcher(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void accept(Object first, Object second) {
		// Ignores kind: the target must be a TorikumiVideoFragment, the first argument the
		// response and the second the TextView to update.
		TorikumiVideoFragment torikumiVideoFragment = (TorikumiVideoFragment) this.target;
		TorikumiVideoInfoResponse response = (TorikumiVideoInfoResponse) first;
		TextView textView = (TextView) second;
		Logger logger = TorikumiVideoFragment.LOGGER;
		// The updater is handed the notification only through Maybe.ofNullable, so a response
		// without a notification leads to no update call here.
		Maybe.ofNullable(response.getNotification())
				.ifPresent(new NotificationViewUpdater(textView, torikumiVideoFragment, response));
	}

	@Override
	public void accept2(Object first, Object second) {
		// Routes the second consumer entry point to the same body, so both behave identically.
		accept(first, second);
	}

	@Override
	public void accept(Object value) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			// Handles every kind except 2, 4, 5, 7, 8, 9, 10 and 12. A null Boolean throws
			// NullPointerException on unboxing; false calls onInactive and true calls onActive.
			default: {
				MediaControllerViewModel viewModel = (MediaControllerViewModel) target;
				Boolean active = (Boolean) value;
				if (!active) {
					viewModel.onInactive();
				} else {
					viewModel.onActive();
				}
				return;
			}
			case 2: {
				((AdView) target).setVisibility((Integer) value);
				return;
			}
			case 4: {
				LifecycleActivity videoActivity = (VideoActivity) target;
				Boolean hidden = (Boolean) value;
				String tag = VideoActivity.fragmentTag;
				// True hides the support action bar and false shows it again.
				if (hidden) {
					videoActivity.getSupportActionBar().hide();
				} else {
					videoActivity.getSupportActionBar().show();
				}
				return;
			}
			case 5: {
				FragmentActivity activity = (WithZenveroSelectorActivity) target;
				Zenvero zenvero = (Zenvero) value;
				Logger logger = WithZenveroSelectorActivity.logger;
				// Looks up the selector fragment by tag, passes it through a filter and a mapper,
				// and only then hands over the chosen zenvero.
				Maybe.ofNullable(activity.getSupportFragmentManager()
						.findFragmentByTag(WithZenveroSelectorActivity.ZENVERO_SELECTOR_TAG))
						.filter(new SwitchFunction2(15)).map(new ValueConverter(18))
						.ifPresent(new SwitchConsumer2(zenvero, 4));
				return;
			}
			case 7: {
				WithNavigationActivity withNavigationActivity = (WithNavigationActivity) target;
				Maybe maybe = (Maybe) value;
				Logger logger = WithNavigationActivity.log;
				// The value is itself a Maybe, and the activity-bound consumer receives its
				// content only when one is present.
				maybe.ifPresent(new ActionConsumer(withNavigationActivity, 4));
				return;
			}
			case 8: {
				ListPresenter listPresenter = (ListPresenter) target;
				Throwable throwable = (Throwable) value;
				// On any error the presenter's contentVisibility is set to 0; the throwable itself
				// is not read.
				listPresenter.contentVisibility.set(0);
				return;
			}
			case 9: {
				EllaroListFragment ellaroListFragment = (EllaroListFragment) target;
				ActivityResultEvent activityResult = (ActivityResultEvent) value;
				int position = EllaroListFragment.DEFAULT_POSITION;
				// Every activity result reloads the list; nothing in the event is inspected.
				ellaroListFragment.loadData();
				return;
			}
			case 10: {
				RegisterFragment registerFragment = (RegisterFragment) target;
				ItemsState itemsState = (ItemsState) value;
				String tag = RegisterFragment.TAG;
				// The adapter is sized from the current selection count, and its checkedItems
				// subject drives the rest of this branch.
				FilterableAdapter adapter = registerFragment.createAdapter(registerFragment, itemsState.selection.size());
				BehaviorSubject checkedItems = adapter.checkedItems;
				// ObservableHide wraps the subject so subscribers cannot cast it back to a
				// BehaviorSubject.
				ObservableHide source = new ObservableHide<>(checkedItems);
				FragmentConsumer consumer = new FragmentConsumer(registerFragment, 10);
				Callbacks.NoOpConsumer errorConsumer = Callbacks.NO_OP_CONSUMER;
				Callbacks.NoOpAction completeAction = Callbacks.NO_OP_ACTION;
				// ObservableDoOnEach runs the fragment consumer on each emission, with no-op
				// error, completion and after-terminate handlers. The subscription is added to the
				// fragment's disposables.
				registerFragment.addDisposable(new ObservableDoOnEach<>(source, consumer, errorConsumer, completeAction, completeAction)
						.subscribe(new DispatchAdapter(registerFragment, 12)));
				// The adapter is attached and marked fixed-size before bindItems fills it with the
				// selection and the items.
				registerFragment.binding.recyclerView.setAdapter(adapter);
				registerFragment.binding.recyclerView.setHasFixedSize(true);
				registerFragment.bindItems(adapter, itemsState.selection, itemsState.items);
				// The result intent carries limit_count under the request id
				// ellaro_register_list_fetched_callback. CdaRichMiscDispatcher kind 6 tests for
				// that same id.
				Intent intent = new Intent();
				intent.putExtra("limit_count", itemsState.limitCount);
				Maybe.Some result = new Maybe.Some<>(intent);
				registerFragment.activityResultHelper.deliverResult(result,
						jp.lanvavex.sumo.R.id.ellaro_register_list_fetched_callback, true);
				return;
			}
			case 12: {
				LocationPermissionFragment locationPermissionFragment = (LocationPermissionFragment) target;
				Boolean granted = (Boolean) value;
				Logger logger = LocationPermissionFragment.LOG;
				// A granted permission starts the location search. A denial instead reports false
				// through the geofence callback.
				if (granted) {
					locationPermissionFragment.startLocationSearch();
				} else {
					locationPermissionFragment.sendGeofenceCallback(false);
				}
				return;
			}
		}
	}

	@Override
	public Object apply(Object value) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			// Every kind except 0 returns the target player unchanged. The value is cast to
			// PreparationState first, so a value of another type throws.
			default: {
				VideoPlayer videoPlayer = (VideoPlayer) target;
				PreparationState preparationState = (PreparationState) value;
				Logger logger = VideoPlaybackFragment.LOG;
				return videoPlayer;
			}
			case 0: {
				// Kind 0 throws on every call.
				throw new UnsupportedOperationException("TransformQuery's own mapping; the served library has it");
			}
		}
	}

	@Override
	public void subscribe(CompletableEmitter emitter) {
		VideoInfoVersionUpTask videoInfoVersionUpTask = (VideoInfoVersionUpTask) this.target;
		int version = VideoInfoVersionUpTask.VERSION;
		LastPlayVideoInfo lastPlayVideoInfo = new LastPlayVideoInfo(videoInfoVersionUpTask.context);
		// When load finds nothing, orElse(true) completes the emitter. Otherwise the Boolean from
		// the clear function decides, and false signals APP_VIDEO_ERROR.
		if ((Boolean) lastPlayVideoInfo.load().map(new ClearLastPlayVideoInfoFunction(lastPlayVideoInfo, videoInfoVersionUpTask.context)).orElse(true)) {
			emitter.onComplete();
		} else {
			emitter.onError(SumoExceptionConstants.APP_VIDEO_ERROR.toSumoException(null));
		}
	}

	@Override
	public UnaryFunction equal(Object value) {
		// The target is used as a curried function: applying it to the first value must return
		// another UnaryFunction.
		return (UnaryFunction) ((UnaryFunction) this.target).apply(value);
	}

	@Override
	public boolean equal(Object first, Object second) {
		// Applies the curried target to first and then to second, and unboxes the result. A null
		// result throws NullPointerException.
		return (Boolean) this.equal(first).apply(second);
	}

	@Override
	public void run() {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			// Every kind except 6 and 13 lands here. It reads the current value of the selection
			// subject and, when one is present, maps it with the mivibex id before passing it on
			// together with the subject.
			default: {
				MivibexViewModel mivibexViewModel = (MivibexViewModel) target;
				BehaviorSubject<Observable<Integer>> values = mivibexViewModel.selectionState.selectionSubject;
				Maybe.ofNullable((Observable<Integer>) values.getValue())
						.map(new IntFilterFunction(mivibexViewModel.mivibexId, 0)).ifPresent(new SwitchConsumer2(values, 9));
				return;
			}
			case 6: {
				PortalActivity portalActivity = (PortalActivity) target;
				Logger logger = PortalActivity.LOG;
				// -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which lifts any orientation
				// lock.
				portalActivity.setRequestedOrientation(-1);
				// Records the first-launch flag; apply writes it asynchronously, so a read made
				// right away in another process might not see it yet.
				PreferenceManager.getDefaultSharedPreferences(portalActivity).edit()
						.putBoolean(PortalActivity.FIRST_LAUNCH_CHECK_KEY, true).apply();
				return;
			}
			case 13: {
				LifecycleFragment launchFragment = (WelcomeFragment) target;
				Logger logger = WelcomeFragment.LOG;
				// Starts the result-returning intent with an empty Maybe and the flag set to true.
				launchFragment.startIntentForResult(Maybe.empty(), true);
				return;
			}
		}
	}

	@Override
	public boolean test(Object value) {
		Function1 predicate = (Function1) this.target;
		Logger logger = ViewBindings.logger;
		// The target Kotlin Function1 must return a Boolean; a null result throws on unboxing.
		return (Boolean) predicate.invoke(value);
	}
}
