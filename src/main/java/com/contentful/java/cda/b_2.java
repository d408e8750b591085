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
        io.reactivex.rxjava3.functions.Function<Object, Object>, CompletableOnSubscribe, SingleOnSubscribe<Object> {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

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
