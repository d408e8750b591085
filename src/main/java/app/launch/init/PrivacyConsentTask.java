/*
 * Decides at launch whether to run the verification flow inherited from TanimachiCheckTask. The
 * already-verified flag is cleared first, and then a boolean in the default SharedPreferences
 * selects between running the inherited task or completing at once.
 */
package app.launch.init;

import android.content.Context;
import android.content.SharedPreferences;


import app.callbacks.LifecycleActivity;
import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiCheckTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiVerificationImpl;
import verification.TanimachiVerificationLauncher;

public final class PrivacyConsentTask extends TanimachiCheckTask {

    public final LifecycleActivity host;

    public PrivacyConsentTask(final LifecycleActivity host,
                              final TanimachiVerificationImpl tanimachiVerificationImpl) {
        super(host, tanimachiVerificationImpl);
        this.host = host;
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable createTask() {
        // The flag is reset on every createTask call, before the preference is read, so earlier
        // verifications do not carry over.
        TanimachiVerificationLauncher.setAlreadyVerified(host, false);
        final SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(host);
        // Defaults to true when the key was never written, so verification runs on a first launch.
        if (preferences.getBoolean(TanimachiVerificationLauncher.shouldAppLaunchVerificationKey, true)) {
            // The callback runs only if the inherited task completes; an error from it skips the
            // callback.
            return super.createTask().doOnComplete(new app.inputcontent.CallbackDispatcher(this, 10));
        } else {
            // Completes immediately without running the verification flow.
            return io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty.INSTANCE;
        }
    }
}
