/*
 * Stores two boolean flags in the default shared preferences and assembles the Tanimachi
 * verification Single. The chain starts from TanimachiFactory.create with the implementation's
 * application. It is then flat-mapped twice: first with b_2 holding the implementation, then with
 * CallbackAdapter holding the application context.
 */
package verification;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.d0_2;
import androidx.preference.PreferenceManager;

import app.callbacks.LifecycleActivity;
import app.eventstore.CallbackAdapter;

import com.contentful.java.cda.b_2;

import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiVerificationImpl;


import tanimachi.TanimachiFactory;

public final class TanimachiVerificationLauncher {
    public static final String shouldAppLaunchVerificationKey = d0_2.i(TanimachiVerificationLauncher.class, new StringBuilder(), "_should_app_launch_verification");
    public static final String alreadyVerifiedKey = d0_2.i(TanimachiVerificationLauncher.class, new StringBuilder(), "_already_tanimachi_verification");

    /**
     * apply updates the in-memory preferences at once and writes them to disk in the background,
     * so a failed write is not reported.
     */
    public static void setAlreadyVerified(@NonNull Context context, boolean verified) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(alreadyVerifiedKey, verified).apply();
    }

    public static void setShouldAppLaunchVerification(@NonNull LifecycleActivity context, boolean shouldVerify) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(shouldAppLaunchVerificationKey, shouldVerify).apply();
    }

    /**
     * The flatMap stages run only once the returned Single is subscribed; if the source fails,
     * both mapping steps are skipped.
     */
    public static SingleFlatMap createTanimachiVerification(@NonNull LifecycleActivity activity) {
        final TanimachiVerificationImpl verificationImpl = new TanimachiVerificationImpl(activity);
        final Context context = activity.getApplicationContext();
        final Single source = TanimachiFactory.create(verificationImpl.application);
        final SingleFlatMap mapping = new SingleFlatMap(source, new b_2(verificationImpl, 18));
        final SingleFlatMap verification = new SingleFlatMap<>(mapping, new CallbackAdapter(context, 20));
        return verification;
    }
}
