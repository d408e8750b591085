package errors;

import app.callbacks.LifecycleDialogFragment;
import app.dispatch.v_2;

import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

/**
 * A failed launch step: the constant it is reported under and the dialog shown for it.
 */
public interface Resultable<T> {
    SumoExceptionConstants getExceptionConstant();

    v_2<LifecycleDialogFragment> toResult();
}
