/*
 * A Runnable that performs one of two performance-monitoring tasks chosen by type, with target,
 * arg1 and arg2 cast to what that task needs. Type 0 passes a SessionManager, Context and
 * PerfSession to SessionManager.c. Any other type builds a PerfTraceProto holding the gauge data
 * from arg1 and hands it with the session info in arg2 to the PerfTracer's logMetric. The caller
 * must match type with the target and argument types, or run fails with a ClassCastException.
 */
package p7;

import android.content.Context;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;

import i7.AppStateWatcher.PerfTarget;

import app.logging.Logger2;

import r7.PerfTracer;

import t7.PerfGaugeData;
import t7.PerfSessionInfo;
import t7.PerfTraceProto;

public final class PerfSessionTask implements Runnable {

    public final int type;
    public final PerfTarget target;
    public final Object arg1;
    public final Object arg2;

    public PerfSessionTask(PerfTarget target, Object arg1, Object arg2, int type) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        PerfTarget target = this.target;
        switch (type) {
            case 0:
                SessionManager.c((SessionManager) target, (Context) arg1, (PerfSession) arg2);
                break;
            default:
                PerfTracer perfTracer = (PerfTracer) target;
                PerfGaugeData pofo = (PerfGaugeData) arg1;
                PerfSessionInfo perf = (PerfSessionInfo) arg2;
                Logger2 logger = PerfTracer.logger;
                PerfTraceProto.Builder builder = PerfTraceProto.newBuilder();
                // copyOnWrite must come before writing to builder.instance, so the gauge data is
                // set on the builder's own mutable message rather than on one that may be shared.
                builder.copyOnWrite();
                PerfTraceProto.setGaugeData(builder.instance, pofo);
                perfTracer.logMetric(builder, perf);
                break;
        }
    }
}
