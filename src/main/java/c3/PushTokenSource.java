/*
 * Asks Firebase Messaging for the push token and completes the single with it, or with an error if
 * the lookup fails.
 */
package c3;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Single sources picked by kind. 13 emits the device's push token.
 */
public final class PushTokenSource implements SingleOnSubscribe {
    public final int kind;

    public PushTokenSource(int kind) {
        this.kind = kind;
    }

    @Override
    public final void subscribe(final SingleEmitter emitter) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                emitter.onSuccess(task.getResult());
            } else {
                Exception error = task.getException();
                // A failed task without an exception still ends the single, here with an
                // IllegalStateException.
                emitter.onError(error != null ? error : new IllegalStateException("no push token"));
            }
        });
    }
}
