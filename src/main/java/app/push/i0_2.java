package app.push;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;

import jp.lanvavex.sumo.app.contents.launch.tasks.FcmRegistrationTask;
import jp.lanvavex.sumo.infra.persistence.preference.gcm.RegistrationIdPreference;

/**
 * Token steps picked by kind. 15: the launch's FCM registration stores the device's push token as
 * the registration id (support requests send it).
 */
public final class i0_2 implements Function<Object, CompletableSource> {
    public final Object target;
    public final int kind;

    public i0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final CompletableSource apply(Object token) {
        final FcmRegistrationTask task = (FcmRegistrationTask) target;
        return Completable.fromAction(() -> {
            new RegistrationIdPreference(task.context).save(new RegistrationIdPreference.RegistrationId((String) token));
            FcmRegistrationTask.LOG4.debug("push token stored");
        });
    }
}
