package errors;

import app.callbacks.LifecycleDialogFragment;
import app.dispatch.Maybe;

import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

/**
 * An error that knows its constant and the dialog that reports it.
 */
public interface ErrorDialogProvider<T> {
    SumoExceptionConstants getConstant();

    Maybe<LifecycleDialogFragment> getErrorDialog();
}
