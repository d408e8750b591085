package com.contentful.java.cda;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.net.URI;

import analytics.TrackerRegistry;

import app.functions.Thunk;
import app.launch.init.ExtraLoggerTask;
import app.milevan.ZenveroRepository;
import app.prinoro.UserRestorer;
import app.ui.ViewActionConsumer;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import jp.lanvavex.sumo.app.contents.launch.tasks.GooglePlayServiceException;
import jp.lanvavex.sumo.app.contents.launch.tasks.GooglePlayServicePreCheckTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.PurchaseVerificationFunction;
import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiVerificationImpl;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import org.joda.time.DateTime;

import routing.UrlRequester;

/**
 * Several callbacks in one class; the kind picks the body, and target must be of the type that
 * kind casts to. Kinds joined so far: 8 opens a handed-back link from the ticket screen, 11
 * attaches the extra loggers, 17 checks Play services at launch, 18 verifies the store purchase at
 * launch, 19 stores the current tournament's id, 21 runs a deferred value for a Single.
 */
public final class b_2 implements io.reactivex.rxjava3.functions.Action, io.reactivex.rxjava3.functions.Consumer<Object>,
        io.reactivex.rxjava3.functions.Function<Object, Object>, CompletableOnSubscribe, SingleOnSubscribe<Object>,
        androidx.preference.Preference.OnPreferenceClickListener {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 7: the settings' licences entry shows the open-source libraries the app is built on,
     * with their licences.
     */
    @Override
    public final boolean onPreferenceClick(androidx.preference.Preference preference) {
        final androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) target;
        new android.app.AlertDialog.Builder(fragment.requireContext())
                .setTitle(preference.getTitle())
                .setItems(OPEN_SOURCE_LICENCES, null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }

    /** The libraries of the build and their licences (kind 7). */
    public static final String[] OPEN_SOURCE_LICENCES = {
            "AndroidX, Material Components: Apache License 2.0",
            "RxJava: Apache License 2.0",
            "OkHttp, Okio: Apache License 2.0",
            "Gson: Apache License 2.0",
            "Joda-Time: Apache License 2.0",
            "Contentful Java SDK: Apache License 2.0",
            "ICU4J: Unicode License",
            "SLF4J: MIT License",
            "Logback: Eclipse Public License 1.0 / LGPL 2.1",
            "Kotlin Standard Library: Apache License 2.0",
    };

    /**
     * Kind 11: every extra logger is attached to the application.
     */
    @Override
    public final void run() {
        TrackerRegistry.trackers.forEach(new ViewActionConsumer((ExtraLoggerTask) target, 4));
    }

    /**
     * Kind 8: the ticket screen opens the link its page handed back.
     */
    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 8:
                UrlRequester.open((Activity) target, (URI) value);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        switch (kind) {
            case 18: {
                // The store's answer (purchased flag and result) is verified with the stored user,
                // checked now.
                final TanimachiVerificationImpl verification = (TanimachiVerificationImpl) target;
                return new PurchaseVerificationFunction(verification,
                        new UserRestorer(verification.application).restore(), DateTime.now()).apply(value);
            }
            case 19:
                return ((ZenveroRepository) target).hasZenvero((Zenvero) value);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    /**
     * Kind 17: the launch goes on only when Play services are available; otherwise the code
     * fails the task with its dialog.
     */
    @Override
    public final void subscribe(CompletableEmitter emitter) {
        final GooglePlayServicePreCheckTask task = (GooglePlayServicePreCheckTask) target;
        final int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(task.context);
        if (code == ConnectionResult.SUCCESS) {
            emitter.onComplete();
        } else {
            emitter.onError(new GooglePlayServiceException(code));
        }
    }

    /**
     * Kind 21: the deferred value is computed when subscribed; a failure goes to the Single.
     */
    @Override
    public final void subscribe(SingleEmitter<Object> emitter) {
        final Object value;
        try {
            value = ((Thunk) target).get();
        } catch (Throwable t) {
            emitter.tryOnError(t);
            return;
        }
        emitter.onSuccess(value);
    }
}
