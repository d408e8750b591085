package app.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.dispatch.Maybe;
import app.ui.fragment.ActivityResultHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the screens' fragments. A fragment given a callback id with setCallbackId sends its
 * result (startIntentForResult) under that id to its target fragment, or else to the host
 * activity's result stream. Subscriptions made with addDisposable end in onDestroy.
 */
public class LifecycleFragment extends Fragment implements BackPressHandler {
    public static final Logger LOG = LoggerFactory.getLogger(LifecycleFragment.class);

    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    public final ActivityResultHandler activityResultHelper = new ActivityResultHandler(this);

    /**
     * Results of this fragment are sent under callbackId; to target when it is given, else to the
     * host activity.
     */
    public final void setCallbackId(int callbackId, Fragment target) {
        activityResultHelper.resultCode_ = callbackId;
        activityResultHelper.fragment_ = target;
    }

    /** Sends this fragment's result: -1 (RESULT_OK) when success, else 0, with the intent if any. */
    public final void startIntentForResult(Maybe<Intent> data, boolean success) {
        activityResultHelper.deliverResult(data, activityResultHelper.resultCode_, success);
    }

    /** Results sent to this fragment as a target. */
    public final io.reactivex.rxjava3.core.Observable<ActivityResultEvent> getResultStream() {
        return activityResultHelper.getResults();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResultHelper.onActivityResult2(requestCode, resultCode, data);
    }

    public final LifecycleActivity getHostActivity() {
        return (LifecycleActivity) getActivity();
    }

    public final Context requireHostContext() {
        return requireContext();
    }

    public final void addDisposable(io.reactivex.rxjava3.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    public final void addDisposable(final core.disposable.Disposable disposable) {
        disposables.add(io.reactivex.rxjava3.disposables.Disposable.fromAction(disposable::dispose));
    }

    /** Not taken by default. */
    @Override
    public boolean consumeBackPress() {
        return false;
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        activityResultHelper.clearListeners();
        super.onDestroy();
    }
}
