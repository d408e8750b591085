/*
 * Packs many small, unrelated callbacks into one ValueConsumer. The constructor fixes a type code
 * and a target, and accept casts the target and the incoming value to what that case expects, then
 * runs it. Codes 0 to 9 have their own cases and any other code goes to default. A code paired
 * with the wrong target or value fails with ClassCastException only when accept is called.
 */
package app.ui.fragment;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.core.Observable;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;

import app.billing.CallbackDispatcher;
import routing.UrlRequester;
import app.callbacks.LifecycleFragment;
import app.dispatch.Maybe;
import app.fragments.RankingsFragment;
import app.functions.MultiCaseMapper;
import app.functions.SettingsFunction;
import app.functions.UnaryFunction;
import app.bravera.EllaroBaseFragment;
import loading.ContentLoader;
import app.mapping.ValueMapper;
import app.playback.VideoPlayer;
import app.storage.prefs.PreferenceStore;
import app.tracking.AnalyticsTracker;
import app.tracking.LaunchType;
import app.tracking.NetworkTypeMapper;
import app.tracking.TrackingEvent;
import app.ui.FragmentDismisser;
import app.ui3.SnackbarHelper;
import app.util.function.ValueConsumer;
import app.util2.LocaleHelper;


import java.net.URI;
import java.util.ArrayList;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.delegate.logic.LaunchSpeedAnalyzer;
import jp.lanvavex.sumo.app.activities.detail.SettingsActivity;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;

/**
 * Consumer whose behaviour is selected by {@code type}, acting on {@code target}.
 */
public final class SwitchConsumer implements ValueConsumer {
	public final int type;
	public final Object target;

	public SwitchConsumer(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void accept(Object value) {
		int type = this.type;
		Object target = this.target;
		switch (type) {
			case 0: {
				// Used by ActivityResultHandler.clearListeners: disposes the listener if it is
				// still live, then drops it from the registry's list.
				ResultRegistry registry = (ResultRegistry) target;
				Disposable disposable = (Disposable) value;
				if (!disposable.isDisposed()) {
					disposable.dispose();
				}
				ArrayList<Disposable> listeners = registry.listeners_;
				if (listeners.contains(disposable)) {
					listeners.remove(disposable);
				}
				return;
			}
			case 1: {
				// Passes the Configuration held as target to the drawer toggle given as value.
				androidx.appcompat.app.ActionBarDrawerToggle loader = (androidx.appcompat.app.ActionBarDrawerToggle) value;
				loader.onConfigurationChanged((android.content.res.Configuration) target);
				return;
			}
			case 2: {
				Context context = (Context) target;
				Long launchTime = (Long) value;
				// Logs one launch timing event. The stored flag picks Initial when it is absent or
				// false and NonInitial when it is true, and saving true at the end makes every
				// later launch NonInitial.
				PreferenceStore preference = new LaunchSpeedAnalyzer.InitialTrackingPreference(context);
				boolean tracked = (Boolean) preference.load().map(new MultiCaseMapper(6)).orElse(Boolean.FALSE);
				long launchMillis = launchTime;
				LaunchType launchType = tracked ? LaunchType.NonInitial : LaunchType.Initial;
				// With no active network, getActiveNetworkInfo gives null, so the label becomes
				// Unknown.
				String networkType = (String) Maybe.ofNullable(((ConnectivityManager) context.getSystemService("connectivity"))
						.getActiveNetworkInfo()).map(new NetworkTypeMapper(0)).orElse("Unknown");
				Bundle bundle = new Bundle();
				bundle.putString("category", "App");
				bundle.putString("variable", "Launched");
				bundle.putString("label", launchType.label);
				bundle.putLong("value", launchMillis);
				bundle.putString("network_type", networkType);
				Maybe.None first = Maybe.empty();
				Maybe.None second = Maybe.empty();
				TrackingEvent event = new TrackingEvent(first, second, bundle);
				AnalyticsTracker.getInstance().logEvent("timing", event);
				preference.save(new LaunchSpeedAnalyzer.InitialTrackingPreference.InitialTrackingFlg(true));
				return;
			}
			case 3: {
				Fragment fragment = (SettingsActivity.SettingsFragment) target;
				ListPreference preference = (ListPreference) value;
				// Selects the index mapped from the activity's locale by SettingsFunction, falling
				// back to the index of the system value when no locale is found. The chosen entry
				// is then shown as the summary.
				preference.setValueIndex((Integer) LocaleHelper.getLocale(fragment.getActivity()).map(new SettingsFunction(preference, 1))
						.orElse(preference.findIndexOfValue("system")));
				preference.setSummary(preference.getEntry());
				return;
			}
			case 4: {
				FragmentActivity activity = (WithZenveroSelectorActivity) target;
				// Dismisses the selector fragment registered under SELECTOR_TAG.
				FragmentDismisser.dismiss(activity.getSupportFragmentManager(), WithZenveroSelectorActivity.SELECTOR_TAG);
				return;
			}
			case 5: {
				Fragment fragment = (EllaroBaseFragment) target;
				View view = (View) value;
				// Shows the unregister-failure message as a snackbar anchored on the given view.
				SnackbarHelper.show(view, fragment.getString(R.string.android_failed_to_unregister));
				return;
			}
			case 6: {
				LifecycleFragment fragment = (RankingsFragment) target;
				URI uri = (URI) value;
				// Opens the URI with the fragment's activity; requireActivity throws if the
				// fragment is not attached.
				UrlRequester.open(fragment.requireActivity(), uri);
				return;
			}
			case 7: {
				SingleEmitter observer = (SingleEmitter) target;
				String result = (String) value;
				((io.reactivex.rxjava3.core.SingleEmitter) observer).onSuccess(result);
				return;
			}
			case 8: {
				UnaryFunction configure = (UnaryFunction) target;
				FragmentManager manager = (FragmentManager) value;
				((FragmentTransaction) configure.apply(manager.beginTransaction())).commitAllowingStateLoss();
				return;
			}
			case 9: {
				ValueConsumer consumer = (ValueConsumer) target;
				VideoPlayer player = (VideoPlayer) value;
				Observable states = player.observePreparationState();
				ValueMapper mapper = new ValueMapper(21);
				// Takes only the first preparation state that passes ValueMapper(21), maps it, and
				// hands it to the consumer through CallbackDispatcher. The observer is not kept,
				// and take(1) ends the stream after that one item.
				Observable first = new ObservableFilter<>(states, mapper).take(1L);
				com.contentful.java.cda.CdaCallbackDispatcher transform = new com.contentful.java.cda.CdaCallbackDispatcher(player, 16);
				Observable source = new ObservableMap<>(first, transform);
				CallbackDispatcher dispatcher = new CallbackDispatcher(consumer, 14);
				com.contentful.java.cda.rich.CdaRichMiscDispatcher errorHandler = new com.contentful.java.cda.rich.CdaRichMiscDispatcher(16);
				source.subscribe(new LambdaObserver<>(dispatcher, errorHandler, Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer()));
				return;
			}
			default: {
				// Any code outside 0 to 9 lands here and stores the value under the title key of
				// the target bundle.
				Bundle bundle = (Bundle) target;
				String title = (String) value;
				bundle.putString("title", title);
				return;
			}
		}
	}
}
