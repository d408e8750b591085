package app.ui3;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import jp.lanvavex.sumo.R;

/**
 * Creates {@link AlertDialog.Builder}s with the app's dialog theme.
 */
public final class DialogFactory {

    /**
     * Each call returns a fresh builder; callers add content and show it.
     */
    public static AlertDialog.Builder createDialogBuilder(FragmentActivity activity) {
        return new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
    }

    /** Same as {@link #createDialogBuilder}, under the name the launch dialog uses. */
    public static AlertDialog.Builder createBuilder(FragmentActivity activity) {
        return createDialogBuilder(activity);
    }
}
