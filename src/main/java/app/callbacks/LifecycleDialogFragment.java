package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import app.dispatch.Maybe;
import app.ui.fragment.ActivityResultHandler;

/**
 * Base of the app's dialogs: a dialog given a callback id with setCallbackId sends its result
 * (startIntentForResult) under that id to its target fragment or the host activity.
 */
public class LifecycleDialogFragment extends AppCompatDialogFragment {
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    public final ActivityResultHandler activityResultHelper = new ActivityResultHandler(this);

    public final void setCallbackId(int callbackId, Fragment target) {
        activityResultHelper.resultCode_ = callbackId;
        activityResultHelper.fragment_ = target;
    }

    public final void startIntentForResult(Maybe<Intent> data, boolean success) {
        activityResultHelper.deliverResult(data, activityResultHelper.resultCode_, success);
    }

    /** Sends the result (as startIntentForResult does), then closes the dialog. */
    @SuppressWarnings("unchecked")
    public final void dismissWithResult(Maybe data, boolean success) {
        startIntentForResult(data, success);
        dismiss();
    }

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

    public final void addDisposable(io.reactivex.rxjava3.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    /** The dialog to show; the plain dialog unless a subclass builds its own. */
    public Dialog createDialog() {
        return super.onCreateDialog(null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
