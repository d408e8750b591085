/*
 * Shows a confirmation alert whose message and button labels depend on whether the fragment has
 * arguments. With no arguments it shows the reward-ad announcement with cancel and play buttons.
 * With arguments it shows the string resource stored under MESSAGE_BUNDLE_KEY, with close and
 * watching-ad buttons.
 */
package app.video;

import app.functions.Pair;
import android.app.Dialog;
import android.os.BaseBundle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import app.callbacks.LifecycleDialogFragment;
import app.dispatch.Observable;
import app.dispatch.SplitFunction;
import app.fragments.PermissionDialogClickListener;
import jp.lanvavex.sumo.R;
public class AnnouncementDialog extends LifecycleDialogFragment
{

    /**
     * The key is prefixed with the class name, so it differs from keys built on other class names.
     * Its value must be a string resource id, because it is read back with getInt.
     */
    public static final String MESSAGE_BUNDLE_KEY  = AnnouncementDialog.class.getName()+"_MESSAGE_BUNDLE_KEY";


    @Override
    public final Dialog
    createDialog()
    {
        BaseBundle args;
        // With no arguments, the two reward-ad strings pass through Observable.collect with
        // SplitFunction(2), and the result is cast to String.
        String message = (args = this.getArguments()) == null ?
            (String) Observable.of(new String[]{getString(R.string.android_announcement_reward_ad),
                getString(R.string.android_announcement_reward_ad_play_time)}).collect(new SplitFunction(2))
            : getString(args.getInt(MESSAGE_BUNDLE_KEY));

        Pair<Integer,Integer> pair = args == null
            ? new Pair<>(R.string.all_cancel, R.string.android_play)
            : new Pair<>(R.string.mobile_close, R.string.android_announcement_reward_ad_watching_ad);

        FragmentActivity activity = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AgreementDialogStyle);
        // The neutral button takes the first label of the pair and the positive button takes the
        // second. The positive click dismisses through ConfirmClickListener.
        builder.setNeutralButton(pair.first, new PermissionDialogClickListener(1, this));
        builder.setPositiveButton(pair.second, new ConfirmClickListener(this));
        builder.setTitle(R.string.all_confirm);
        builder.setMessage(message);

        return builder.create();
    }
}
