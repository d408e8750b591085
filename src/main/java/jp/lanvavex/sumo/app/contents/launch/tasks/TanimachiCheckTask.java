/*
 * Launch task that creates a tanimachi value through TanimachiFactory and verifies it through the
 * verification object's b_2 step. It completes when verification succeeds. A success hook and a
 * failure hook observe the result, and errors still end the task.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import android.annotation.SuppressLint;

import app.callbacks.LifecycleActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tanimachi.TanimachiFactory;

import app.prinoro.UserRestorer;

public class TanimachiCheckTask extends LaunchTask {
    public static final Logger LOG2 = LoggerFactory.getLogger(TanimachiCheckTask.class);

    /**
     * Only the constructor sets this, and it takes a TanimachiVerificationImpl, so the cast in
     * createTask always holds.
     */
    public final TanimachiVerification verification;
    public final UserRestorer userLoader;

    public TanimachiCheckTask(LifecycleActivity context, TanimachiVerificationImpl verification) {
        super("Tanimachi Checker");
        this.verification = verification;
        // A new UserRestorer is made for each task, from the activity passed in.
        this.userLoader = new UserRestorer(context);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public io.reactivex.rxjava3.core.Completable createTask() {
        TanimachiVerificationImpl impl = (TanimachiVerificationImpl) this.verification;
        io.reactivex.rxjava3.core.Single created = TanimachiFactory.create(impl.application);
        com.contentful.java.cda.b_2 verify = new com.contentful.java.cda.b_2(impl, 18);
        // SingleFlatMap passes the created value to verify and continues with the Single it
        // returns.
        io.reactivex.rxjava3.core.Single verified = new io.reactivex.rxjava3.internal.operators.single.SingleFlatMap(created, verify);
        app.billing.TaskDispatcher onVerified = new app.billing.TaskDispatcher(this, 14);
        io.reactivex.rxjava3.core.Single withResult = new io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess(verified, onVerified);
        app.ui.SwitchCallback onFailure = new app.ui.SwitchCallback(this, 10);
        // io.reactivex.rxjava3.internal.operators.single.SingleDoOnError wraps the whole chain, so app.ui.SwitchCallback sees what comes out of creation, verification
        // and onVerified.
        io.reactivex.rxjava3.core.Single handled = new io.reactivex.rxjava3.internal.operators.single.SingleDoOnError(withResult, onFailure);
        // SingleDoOnError only observes, so the error still reaches the subscriber; a success ends
        // as completion, with the value dropped.
        return new io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle(handled);
    }
}
