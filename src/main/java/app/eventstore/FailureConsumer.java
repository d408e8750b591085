package app.eventstore;

import io.reactivex.rxjava3.functions.Consumer;

import app.callbacks.LifecycleDialogFragment;
import app.callbacks.LifecycleFragment;
import app.dialogs.ErrorDialogFragment;
import app.dispatch.Maybe;
import errors.ErrorDialogProvider;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ends a request that failed, picked by kind. 12: the vote screen's POST; the error's dialog (the
 * unknown error's for an error without one) is shown over the vote screen, whose page stays.
 */
public final class FailureConsumer implements Consumer<Object> {
    public static final Logger LOG = LoggerFactory.getLogger(FailureConsumer.class);
    public final LifecycleFragment fragment;
    public final int kind;

    public FailureConsumer(LifecycleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object error) {
        LOG.warn("request failed (kind {})", kind, (Throwable) error);
        Maybe<LifecycleDialogFragment> dialog = error instanceof ErrorDialogProvider ? ((ErrorDialogProvider) error).getErrorDialog() : Maybe.none();
        dialog.orElseGet(() -> ErrorDialogFragment.newInstance(R.string.android_announcement_write_error_code, SumoExceptionConstants.UNKNOWN_ERROR))
                .show(fragment.getChildFragmentManager(), null);
    }
}
