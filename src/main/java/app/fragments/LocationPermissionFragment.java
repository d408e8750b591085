/*
 * Asks for a location permission and then checks the device's location settings, driving a
 * one-shot location search for the current zenvero's geofence. onCreate checks the first entry of
 * the permission array and either goes straight to requestLocationSettings or requests the
 * permissions with request code 0, whose answer arrives in onRequestPermissionsResult.
 * requestLocationSettings creates the LocationTracker, stores it in locationHelper and hands a
 * RetryLocationAction to the settings callback, which can lead to startLocationSearch.
 * startLocationSearch reads locationHelper without a null check, so it must run after
 * requestLocationSettings. onDestroy disconnects that tracker's client, and a denial is reported
 * through sendGeofenceCallback(false).
 */
package app.fragments;

import app.compat.Ids;

import io.reactivex.rxjava3.subjects.PublishSubject;
import app.scheduler3.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.operators.observable.ObservableTimeoutTimed;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Observable;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentHostCallback;

import app.push.ActionDispatcher;
import app.push.Binder2;
import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleFragment;
import app.dialogs.CancelClickListener;
import app.dialogs.OkClickListener;
import app.dispatch.Maybe;
import app.events.EventHandlers;
import app.eventstore.ActionCallbacks;
import app.eventstore.ComposedActions;
import app.progress.DialogDismissHandlers;
import app.handlers.DialogHandlers;
import location.ZenveroGeofence;
import location.SettingsResultCallback;
import location.LocationTracker;
import app.permissions.PermissionSdk;
import app.progress.DialogDismissHandlers;
import app.milevan.ZenveroRepository;
import app.ui3.DialogFactory;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import jp.lanvavex.sumo.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocationPermissionFragment extends LifecycleFragment {

	public static final Logger LOG = LoggerFactory.getLogger(LocationPermissionFragment.class);
	/**
	 * Taken from Ids.nextId() and passed to SettingsResultCallback. It is separate from the
	 * literal 0 used as the permission request code.
	 */
	public static final int REQUEST_CODE = Ids.nextId();
	/** How long the search waits for a location fix before it gives up. */
	public static final long LOCATION_TIMEOUT_SECONDS = 30L;

	/**
	 * Stays null until requestLocationSettings assigns it. onDestroy checks for null, but
	 * startLocationSearch dereferences it directly.
	 */
	public LocationTracker locationHelper;

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained instance is not re-created when the activity is, so this onCreate, with its
		// subscription and permission request, runs once per instance.
		setRetainInstance(true);

		Observable results = getHostActivity().getResultStream();
		// The host activity's result stream is filtered and mapped, and the subscription is
		// registered with addDisposable alongside the fragment's other subscriptions.
		ObservableFilter filtered = new ObservableFilter<>(results, new ActionCallbacks(10));
		addDisposable(new ObservableMap<>(filtered, new EventHandlers(16))
				.subscribe(new com.contentful.java.cda.CdaCallbackDispatcher(this, 12)));

		FragmentActivity context = requireActivity();
		final String[] PERMISSIONS = com.google.android.gms.common.api.internal.a_2.n;
		final String permission = PERMISSIONS[0];
		// A null value means no minimum SDK is recorded for the permission, so it is always
		// checked.
		final Integer value = PermissionSdk.MIN_SDK.getOrDefault(permission, null);
		boolean granted = true;
		// the permission only needs checking from the SDK level it was introduced in
		if (!((value != null) && (Build.VERSION.SDK_INT < value))) {
			boolean hasPermission;
			try {
				// 0 is PackageManager.PERMISSION_GRANTED.
				hasPermission = ContextCompat.checkSelfPermission(context, permission) == 0;
			} catch (RuntimeException e) {
				// A runtime failure during the check counts as not granted, so the code goes on to
				// request the permission.
				hasPermission = false;
			}
			granted = hasPermission;
		}
		if (granted) {
			requestLocationSettings();
			return;
		}
		final String permissionName = PERMISSIONS[0];
		// isAdded() is checked first because shouldShowRequestPermissionRationale needs the
		// fragment attached. Each branch below requests with code 0, the only code
		// onRequestPermissionsResult accepts.
		final boolean rationale = isAdded() && shouldShowRequestPermissionRationale(permissionName);
		if (rationale) {
			final LocationPermissionFragment obj = new WeakReference<LocationPermissionFragment>(this).get();
			if (obj != null) {
				obj.requestPermissions(PERMISSIONS, 0);
				return;
			}
			return;
		} else {
			requestPermissions(PERMISSIONS, 0);
			return;
		}
	}

	@Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_blank, container, false);
	}

	@Override public final void onDestroy() {
		LocationTracker locationTracker = locationHelper;
		if (locationTracker != null) {
			LocationTracker.ClientCallbacks callbacks = locationTracker.callbacks;
			GoogleApiClient googleApiClient = callbacks.client;
			// release the connection of the location client
			if ((googleApiClient != null) && (googleApiClient.isConnected() || googleApiClient.isConnecting())) {
				googleApiClient.disconnect();
			}
		}
		super.onDestroy();
	}

	@Override public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		final int i = requestCode;
		// Any other request code is ignored, so results for other requests never reach the
		// settings or geofence logic.
		if (i != 0) {
			return;
		}

		// An empty array, which the platform returns when the request is interrupted, counts as
		// denied.
		boolean granted = grantResults.length != 0;
		if (granted) {
			// A single non-zero result denies the whole request. For example, [0, -1] gives false.
			for (int result : grantResults) {
				if (result == 0) {
					continue;
				}
				granted = false;
				break;
			}
		}
		if (granted) {
			requestLocationSettings();
		} else {
			String permission = com.google.android.gms.common.api.internal.a_2.n[0];
			boolean rationale = isAdded() && shouldShowRequestPermissionRationale(permission);
			// If a rationale is still allowed after the denial, the code only reports false.
			// Otherwise it shows a non-cancelable explanation dialog and reports false right away,
			// without waiting for OK.
			if (rationale) {
				sendGeofenceCallback(false);
			} else {
				LifecycleActivity activity = getHostActivity();

				AlertDialog.Builder dialogBuilder = DialogFactory.createDialogBuilder(activity);
				dialogBuilder.setTitle(R.string.android_dialog_permission_confirm_title);
				String message = activity.getString(R.string.android_dialog_permission_confirm_message, activity.getString(R.string.app_name));
				dialogBuilder.setMessage(message);
				dialogBuilder.setPositiveButton(R.string.all_ok, new OkClickListener());
				dialogBuilder.setCancelable(false);
				dialogBuilder.create().show();

				sendGeofenceCallback(false);
			}
		}
	}

	/**
	 * Delivers an empty Maybe under the geofence callback id through the inherited
	 * activityResultHelper, passing sendStaging through unchanged.
	 */
	public final void sendGeofenceCallback(boolean sendStaging) {
		Maybe.None bundle = Maybe.empty();
		activityResultHelper.deliverResult(bundle, R.id.kantoseishin_geofence_callback, sendStaging);
	}

	/**
	 * Builds a tracker for the current zenvero's geofence and stores it. It then checks location
	 * settings with one default request, and the callback can retry through startLocationSearch.
	 */
	public final void requestLocationSettings() {
		// The tracker and geofence are built from the application context. The zenvero id comes
		// from the repository's current zenvero, not from arguments.
		Context context = getHostActivity().getApplicationContext();
		int zenveroId = new ZenveroRepository(context)
				.getCurrentZenvero()
				.getZenveroId();
		LocationTracker tracker = new LocationTracker(context, new ZenveroGeofence(context, zenveroId));
		tracker.callbacks.client.connect();
		// This replaces any earlier tracker. onDestroy disconnects only the one stored here.
		locationHelper = tracker;
		LifecycleActivity host = getHostActivity();

		LocationTracker locationHelper = this.locationHelper;
		RetryLocationAction retryAction = new RetryLocationAction(this);

		SettingsApi client = LocationServices.SettingsApi;
		GoogleApiClient googleApiClient = locationHelper.callbacks.client;
		ArrayList<LocationRequest> requests = new ArrayList<>();
		// The check uses a single LocationRequest with default values. setAlwaysShow(true) asks
		// the settings dialog to always be shown when settings need changing.
		requests.add(LocationRequest.create());
		LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();

		// The callback receives REQUEST_CODE, the retry action, which calls startLocationSearch,
		// and the host activity.
		client.checkLocationSettings(googleApiClient, settingsRequest).setResultCallback(new SettingsResultCallback(REQUEST_CODE, retryAction, host));
	}

	public final void startLocationSearch() {
		Context context = getHostActivity();
		ProgressDialog progressDialog = new ProgressDialog(context);
		String message = context.getString(R.string.android_dialog_location_connect_message);
		progressDialog.setMessage(message);
		// Style 0 is ProgressDialog.STYLE_SPINNER, and button -1 is
		// DialogInterface.BUTTON_POSITIVE, used here as the cancel button.
		progressDialog.setProgressStyle(0);
		CancelClickListener listener = new CancelClickListener();
		String label = context.getString(R.string.all_cancel);
		progressDialog.setButton(-1, label, listener);

		LocationTracker.ClientCallbacks callbacks = locationHelper.callbacks;
		PublishSubject observable = callbacks.locations;
		// The tracker's location subject is hidden, flat-mapped through the tracker callbacks, and
		// limited to its first result.
		Observable firstLocation = new ObservableHide<>(observable).flatMap(new Binder2(callbacks, 14)).take(1L);

		TimeUnit timeUnit = TimeUnit.SECONDS;
		Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation();
		if (timeUnit == null) {
			throw new NullPointerException("timeUnit is null");
		}
		if (scheduler == null) {
			throw new NullPointerException("scheduler is null");
		}
		// If no item arrives within LOCATION_TIMEOUT_SECONDS (30) on the computation scheduler,
		// the stream fails with a TimeoutException. Later steps are observed on the scheduler from
		// AndroidSchedulers.
		Observable time = firstLocation.timeout(LOCATION_TIMEOUT_SECONDS, timeUnit, scheduler).take(1L).observeOn(app.scheduler3.AndroidSchedulers.getScheduler());

		DialogHandlers showHandler = new DialogHandlers(progressDialog, 11);
		io.reactivex.rxjava3.functions.Action noOpAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
		// showHandler runs when the chain is subscribed, and nothing runs on disposal at this
		// stage.
		ObservableDoOnLifecycle show = new ObservableDoOnLifecycle<>(time, showHandler, noOpAction);

		DialogDismissHandlers dismissHandler = new DialogDismissHandlers(progressDialog, 13);
		io.reactivex.rxjava3.functions.Consumer noOpConsumer = io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer();
		io.reactivex.rxjava3.functions.Consumer dismissOnError = io.reactivex.rxjava3.internal.functions.Functions.actionConsumer(dismissHandler);
		// The arguments are onNext, onError, onComplete and onAfterTerminate. dismissHandler runs
		// on error, through actionConsumer, and on completion, so a timeout or a found location
		// both reach it.
		ObservableDoOnEach terminate = new ObservableDoOnEach<>(show, noOpConsumer, dismissOnError, dismissHandler, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);

		// Disposal, for example through addDisposable when the fragment is cleaned up, runs a
		// second dismiss handler on the same dialog.
		ObservableDoOnLifecycle dismiss = new ObservableDoOnLifecycle<>(terminate, noOpConsumer, new DialogDismissHandlers(progressDialog, 14));

		// ActionDispatcher runs on completion, after the dismiss step placed upstream of it.
		Observable map = new ObservableDoOnEach<>(dismiss, noOpConsumer, noOpConsumer, new ActionDispatcher(this, 12), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);

		Binder2 onNext = new Binder2(this, 11);
		ComposedActions error = new ComposedActions(this, 11);
		// The arguments are onNext, onError, onComplete and onSubscribe. Errors, including the
		// timeout, go to the ComposedActions handler.
		LambdaObserver subscription = new LambdaObserver<>(onNext, error, noOpAction, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer());

		map.subscribe(subscription);

		addDisposable(subscription);
	}
}
