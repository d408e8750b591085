package jp.lanvavex.sumo.app.contents.launch.tasks;

import android.annotation.SuppressLint;

import app.callbacks.LifecycleActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tanimachi.TanimachiFactory;

import app.prinoro.UserRestorer;

/**
 * Launch step that creates the tanimachi source, verifies it, then handles the result and any
 * failure.
 */
public class TanimachiCheckTask extends LaunchTask {
    public static final Logger LOG2 = LoggerFactory.getLogger(TanimachiCheckTask.class);

    public final TanimachiVerification verification;
    /**
     * A new UserRestorer is created for each task from the given activity.
     */
    public final UserRestorer userLoader;

    public TanimachiCheckTask(LifecycleActivity context, TanimachiVerificationImpl verification) {
        super("Tanimachi Checker");
        this.verification = verification;
        this.userLoader = new UserRestorer(context);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public t9.a_2 createTask() {
        // The constructor only accepts a TanimachiVerificationImpl, so this cast always holds.
        TanimachiVerificationImpl impl = (TanimachiVerificationImpl) this.verification;
        ia.n_2 created = TanimachiFactory.create(impl.application);
        com.contentful.java.cda.b_2 verify = new com.contentful.java.cda.b_2(impl, 18);
        ia.i_2 verified = new ia.i_2<>(created, verify);
        b3.m_2 onVerified = new b3.m_2(this, 14);
        ia.g_2 withResult = new ia.g_2<>(verified, onVerified);
        ub.c_2 onFailure = new ub.c_2(this, 10);
        // ia.d_2 wraps the whole chain, so ub.c_2 sees what comes out of creation, verification
        // and onVerified.
        ia.d_2 handled = new ia.d_2<>(withResult, onFailure);
        return new da.f_2<>(handled);
    }
}
