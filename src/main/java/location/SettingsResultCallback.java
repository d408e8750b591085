/*
 * Handles the outcome of a location settings check. On status code 0 it runs the retry action
 * right away. On code 6 it starts the status's resolution through the activity, using the stored
 * requestCode, so the user's answer comes back to that activity's result handling tagged with that
 * code.
 */
package location;

import kotlin.jvm.functions.Function0;

import android.app.PendingIntent;
import android.content.IntentSender;

import app.callbacks.LifecycleActivity;
import errors.WrappedException;
import app.fragments.RetryLocationAction;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationSettingsResult;

public final class SettingsResultCallback implements ResultCallback<LocationSettingsResult> {

    public final RetryLocationAction callback;
    public final LifecycleActivity activity;
    public final int requestCode;

    public SettingsResultCallback(int requestCode, RetryLocationAction callback, LifecycleActivity activity) {
        this.callback = callback;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        final Status status = result.getStatus();

        final int statusCode = status.getStatusCode();
        LocationTracker.LOG.getClass();

        // Codes other than 0 and 6 match no case, so the action does not run and no dialog opens.
        switch (statusCode) {
            // location settings are satisfied
            case 0: {
                callback.run();
                break;
            }

            // the user has to resolve the settings in a system dialog
            case 6: {
                try {
                    final PendingIntent resolution = status.getResolution();
                    // If code 6 arrives with no resolution attached, nothing happens and the retry
                    // action is not run either.
                    if (resolution != null) {
                        activity.startIntentSenderForResult(
                            resolution.getIntentSender(),
                            requestCode,
                            null,
                            0,
                            0,
                            0);
                    }
                } catch (IntentSender.SendIntentException ex) {
                    // The checked send failure is rethrown as an unchecked exception, so it
                    // escapes onResult instead of being swallowed.
                    throw new WrappedException(ex);
                }

                break;
            }
        }
    }
}
