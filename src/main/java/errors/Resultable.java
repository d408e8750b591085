package errors;

import app.dispatch.Maybe;

import app.callbacks.LifecycleDialogFragment;

import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

/**
 * A failed launch step: the constant it is reported under and the dialog shown for it.
 */
public interface Resultable<T> {
    SumoExceptionConstants getExceptionConstant();

    Maybe<LifecycleDialogFragment> toResult();
}
