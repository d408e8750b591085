/*
 * Carries a Google Play services error code as an exception that can turn itself into a dialog
 * fragment. toResult chooses between two results: an error dialog, built through
 * TaskResultSupplier when the code is one the user can resolve, and a fallback built from this
 * exception. Either one is then mapped through p9.e_2. GooglePlayServiceErrorDialog reads the code
 * back from its arguments and logs an analytics event with the installed services version and the
 * code. It then shows the Play services error dialog and reports an empty result when dismissed.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import app.dispatch.Maybe;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.d0_2;

import app.tracking.AnalyticsTracker;
import app.tracking.TrackingEvent;
import app.callbacks.LifecycleDialogFragment;

import com.google.android.gms.common.ConnectionResult;

import errors.BaseException;
import errors.Resultable;

import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

import app.functions.ServiceCheckSupplier;


import proguard.annotation.KeepName;

import app.ui.fragment.ActivityResultHandler;

@KeepName
public class GooglePlayServiceException extends BaseException
        implements Resultable<GooglePlayServiceException> {
    /**
     * A ConnectionResult code; it feeds getErrorString for the message and reaches the dialog
     * through ERROR_CODE_KEY.
     */
    public final int errorCode;

    public GooglePlayServiceException(int errorCode) {
        super("GooglePlay Services Error: " + com.google.android.gms.common.GoogleApiAvailability.getInstance().getErrorString(errorCode));
        this.errorCode = errorCode;
    }

    @Override
    public final SumoExceptionConstants getExceptionConstant() {
        // Returns BILLING_UNAVAILABLE for every error code.
        return SumoExceptionConstants.BILLING_UNAVAILABLE;
    }

    @Override
    public final Maybe<LifecycleDialogFragment> toResult() {
        app.ui2.LazyValueSupplier fallback = new app.ui2.LazyValueSupplier(this, 2);
        int code = this.errorCode;
        // SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED, SERVICE_DISABLED and SERVICE_INVALID can be resolved by the user
        boolean userResolvable = code == 1 || code == 2 || code == 3 || code == 9;
        // For example, code 2 sets userResolvable and is paired with TaskResultSupplier kind 0,
        // while code 7 leaves userResolvable false.
        Maybe errorDialog = Maybe.fromCondition(userResolvable, new TaskResultSupplier(this, 0));
        Maybe fallbackResult = new Maybe.Some<>(fallback);
        // Whenever errorDialog is not a Maybe.Some, the fallback built from this exception is used.
        // Both paths then go through the same p9.e_2 mapping.
        return (!(errorDialog instanceof Maybe.Some) ? fallbackResult : errorDialog).map(new p9.e_2(26));
    }

    public static class GooglePlayServiceErrorDialog extends LifecycleDialogFragment {
        /**
         * TaskResultSupplier kind 0 stores the error code under this key, and createDialog reads
         * it back.
         */
        public static final String ERROR_CODE_KEY = d0_2.i(GooglePlayServiceErrorDialog.class, new StringBuilder(), "_error_code_key");

        @Override
        public final Dialog createDialog() {
            // A missing key reads as 0.
            int errorCode = getArguments().getInt(ERROR_CODE_KEY);
            androidx.fragment.app.FragmentActivity activity = getActivity();
            Integer boxedErrorCode = errorCode;

            // ServiceCheckSupplier's Maybe is mapped to a version name; when it is empty, the text
            // "Not installed" is logged instead.
            String gpServicesVersionName = (String) ((Maybe) new ServiceCheckSupplier(activity, 3).f())
                    .map(new app.milevan.ValueProvider(4))
                    .orElse("Not installed");

            Maybe name = new Maybe.Some<>(gpServicesVersionName);
            Long errorCodeValue = boxedErrorCode.longValue();
            // Both the name and the code are wrapped as Maybe.Some before ifPresent adds them to
            // parameters.
            Maybe num = new Maybe.Some<>(errorCodeValue);

            Bundle parameters = new Bundle();
            parameters.putString("category", "Google Play Service");
            parameters.putString("action", "Has installed");
            name.ifPresent(new app.callbacks2.ActivityCallbackConsumer(parameters, 7));
            num.ifPresent(new app.callbacks.NotificationConsumer(parameters, 9));

            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            Maybe.None firstEmpty = Maybe.none();
            Maybe.None secondEmpty = Maybe.none();
            // The event is logged on every createDialog call, before the dialog itself exists.
            tracker.logEvent("google_play_services_event", new TrackingEvent(firstEmpty, secondEmpty, parameters));

            // resultCode_ from activityResultHelper is passed as the request code, the same code
            // that onDismiss reports under.
            return com.google.android.gms.common.GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), errorCode, activityResultHelper.resultCode_, null);
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Maybe.None noResult = Maybe.none();
            ActivityResultHandler handler = this.activityResultHelper;
            // On dismissal, deliverResult gets an empty Maybe with the same resultCode_ and true.
            handler.deliverResult(noResult, handler.resultCode_, true);
        }
    }
}
