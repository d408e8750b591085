/*
 * Shows a non-cancelable restart confirmation dialog and reacts when the user confirms.
 * showConfirmDialog tags the fragment with a callback id, then subscribes to the activity's result
 * stream, keeping results that CallbackAdapter mode 3 accepts for that id and passing them to
 * ActionDispatcher mode 4. The dialog's OK button reports the result through DialogClickListener
 * mode 0, which closes the loop.
 */
package app.ui2;

import app.compat.Ids;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.d0_2;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleDialogFragment;
import app.eventstore.CallbackAdapter;
import app.push.ActionDispatcher;
import jp.lanvavex.sumo.R;

public final class ConfirmDialogs {
  public static void showConfirmDialog(LifecycleActivity activity) {
    // This id links the dialog's result back to the filter built below.
    Integer id = Ids.nextId();

    String tag = ConfirmDialogFragment.titleIdKey;
    Bundle args = new Bundle();
    args.putInt(ConfirmDialogFragment.titleIdKey, R.string.all_confirm);
    args.putInt(ConfirmDialogFragment.messageIdKey, R.string.restart_application_confirm);

    ConfirmDialogFragment fragment = new ConfirmDialogFragment();
    fragment.setArguments(args);
    fragment.setCallbackId(id, null);
    fragment.show(activity.getSupportFragmentManager(), null);

    // The subscription is handed to activity.addDisposable rather than kept here, tying its
    // lifetime to the activity's disposables.
    activity.addDisposable(
      new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter(
        activity.getResultStream(),
        new CallbackAdapter(id, 3)
      ).subscribe(
          new ActionDispatcher(activity, 4)
        )
    );
  }

  public static class ConfirmDialogFragment extends LifecycleDialogFragment {
    /**
     * Both keys are computed by d0_2.i from LifecycleDialogFragment.class, not
     * ConfirmDialogFragment, and differ only in their suffix.
     */
    public static final String titleIdKey = d0_2.i(LifecycleDialogFragment.class, new StringBuilder(), "_title_id");

    public static final String messageIdKey = d0_2.i(LifecycleDialogFragment.class, new StringBuilder(), "_message_id");

    @Override
    public Dialog createDialog() {
      // Cancelling is turned off on the fragment and, when a dialog already exists, on that dialog
      // too, so back presses and outside taps cannot close it.
      setCancelable(false);

      if (getDialog() != null) {
        getDialog().setCancelable(false);
      }

      // OK is the only button; its listener in mode 0 reports the result and then dismisses this
      // fragment.
      return new AlertDialog.Builder(getActivity())
        .setPositiveButton(
          jp.lanvavex.sumo.R.string.all_ok,
          new DialogClickListener(0, this))
        .setTitle(getArguments().getInt(titleIdKey))
        .setMessage(getArguments().getInt(messageIdKey))
        .create();
    }
  }
}
