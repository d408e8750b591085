package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleDialogFragment;
import app.dispatch.Maybe;
import jp.lanvavex.sumo.R;

/**
 * Offered to non-members on every third screen change: watch an ad, or see the membership page.
 * The choice goes back as the result of the request set with {@link #setRequest}: OK for the ad,
 * cancelled for the membership page (also when the dialog is dismissed).
 */
public class SelectPlayingAdDialog extends LifecycleDialogFragment {
    /** The screen that asked; the result goes to it. */
    public LifecycleActivity hostActivity;

    /** The request code of the result, and the fragment that gets it (null: the activity). */
    public final void setRequest(int requestCode, Fragment target) {
        setCallbackId(requestCode, target);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.android_announcement_reward_ad_play_time)
                .setPositiveButton(R.string.android_announcement_reward_ad_watching_ad, (dialog, which) -> startIntentForResult(Maybe.none(), true))
                .setNegativeButton(R.string.android_become_tanimachi, (dialog, which) -> startIntentForResult(Maybe.none(), false))
                .create();
    }
}
