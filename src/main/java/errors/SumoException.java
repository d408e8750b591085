package errors;

import app.callbacks.LifecycleDialogFragment;
import app.dispatch.Maybe;

import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

/**
 * The app's unchecked error. Without a more specific constant it counts as UNKNOWN_ERROR and has
 * no dialog of its own, so callers build the default error dialog.
 */
public class SumoException extends RuntimeException {
    public SumoException(Throwable cause) {
        super(cause);
    }

    public SumoExceptionConstants getConstant() {
        return SumoExceptionConstants.UNKNOWN_ERROR;
    }

    public Maybe<LifecycleDialogFragment> getErrorDialog() {
        return Maybe.none();
    }
}
