/*
 * Deferred computations, picked by kind, that run each time f is called. They load a SourceLoader
 * with its errors captured, evaluate a TaskDispatcher through ThunkFactory, create an error dialog
 * for an error constant, or look up an installed package. The captured value is cast per kind, so
 * kind and value type must match.
 */
package app.functions;


import app.dispatch.Outcome;
import android.content.Context;
import android.content.pm.PackageManager;

import app.billing.TaskDispatcher;
import app.dialogs.ErrorDialogFragment;
import app.dispatch.Maybe;
import errors.ErrorConstant;
import app.callbacks.LifecycleFragment;
import app.lifecycle.ActivityStackLimiter;
import app.playback.SourceLoader;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

import org.slf4j.Logger;

public final class ServiceCheckSupplier implements Thunk {
    public final int kind;
    public final Object value;

    public ServiceCheckSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // app.functions.Thunk
    public final Object f() {
        int i = this.kind;
        Object obj = this.value;
        switch (i) {
            case 0:
                SourceLoader placeholder = (SourceLoader) obj;
                Outcome result;
                // Any Exception from load becomes a failed Outcome instead of propagating. Success
                // carries Unit.
                try {
                    placeholder.load();
                    result = Outcome.success(Unit.UNIT);
                } catch (Exception e) {
                    result = Outcome.failure(e);
                }
                return result;
            case 1:
                ActivityStackLimiter placeholder2 = (ActivityStackLimiter) obj;
                // The TaskDispatcher thunk is wrapped, evaluated immediately, and its Outcome is
                // unwrapped with toValue.
                return ((Outcome) ThunkFactory.wrap(new TaskDispatcher(placeholder2, 7)).evaluate()).toValue();
            case 2:
                ErrorConstant errorDescriptor = (ErrorConstant) obj;
                Logger logger = LifecycleFragment.LOG;
                String titleKey = ErrorDialogFragment.TITLE_KEY;
                // The constant must be a SumoExceptionConstants to supply messageResId; other
                // ErrorConstant types fail the cast.
                return ErrorDialogFragment.newInstance(((SumoExceptionConstants) errorDescriptor).messageResId, errorDescriptor);
            default:
                Context placeholder3 = (Context) obj;
                try {
                    // A package that is not installed raises NameNotFoundException, which becomes
                    // an empty Maybe rather than an error.
                    return Maybe.ofNullable(placeholder3.getPackageManager().getPackageInfo("com.google.android.gms", 1));
                } catch (PackageManager.NameNotFoundException e2) {
                    return Maybe.none();
                }
        }
    }
}
