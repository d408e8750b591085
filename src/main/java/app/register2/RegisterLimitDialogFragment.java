/*
 * Builds an AlertDialog whose message names the category and the limit read from the arguments.
 * For users whose restored state is not tanimachi, it also shows a category-specific tanimachi
 * message and adds a neutral button. The positive button finishes the host activity and the
 * negative one dismisses the dialog.
 */
package app.register2;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ellaro.EllaroCategory;
import app.callbacks.LifecycleDialogFragment;
import app.ui3.DialogFactory;
import app.prinoro.UserRestorer;
import jp.lanvavex.sumo.R;

/**
 * Tells the user the registration limit for a category. The arguments need CATEGORY_KEY (a
 * EllaroCategory) and REGISTER_LIMIT_KEY (an int).
 */
public class RegisterLimitDialogFragment extends LifecycleDialogFragment {

    public static final String REGISTER_LIMIT_KEY = "register_limit_key";
    public static final String CATEGORY_KEY = "category_key";

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final Dialog createDialog() {
        // Restored once and used for both the extra message and the neutral button, so those two
        // appear together.
        boolean isAlreadyTanimachi = (new UserRestorer(getContext())).restore().isTanimachi();

        // requireArguments throws if no arguments were set. A missing limit reads as 0, and a
        // missing category fails at category.stringRes.
        EllaroCategory category = (EllaroCategory) requireArguments().getSerializable(CATEGORY_KEY);
        int limit = requireArguments().getInt(REGISTER_LIMIT_KEY);
        View view = View.inflate(getContext(), R.layout.ellaro_register_limit_dialog, null);

        String translatedCategory = getString(category.stringRes);
        // android_register_limit gets the translated category and the int limit as its two format
        // arguments.
        String message = getString(R.string.android_register_limit, translatedCategory, limit);
        TextView messageTextView = view.findViewById(R.id.register_limit_message);
        messageTextView.setText(message);

        if (!isAlreadyTanimachi) {
            TextView tanimachiMessageTextView = view.findViewById(R.id.tanimachi_induction_message);
            // Ordinal 0 shows the mivibex text. Ordinals 1 and 2 show the birthplace/heya text
            // with the category name. Any other ordinal shows an empty string. Reordering
            // EllaroCategory changes which text appears.
            int ordinal = category.ordinal();
            tanimachiMessageTextView.setText(ordinal != 0
                    ? ordinal != 1 && ordinal != 2 ? ""
                    : getString(R.string.android_register_limit_tanimachi_birth_or_heya, translatedCategory)
                    : getString(R.string.android_register_limit_tanimachi_mivibex));

            // Set visible only in this branch.
            tanimachiMessageTextView.setVisibility(View.VISIBLE);
        }

        AlertDialog.Builder builder = DialogFactory.createDialogBuilder(getHostActivity());
        builder.setView(view);
        builder.setPositiveButton(R.string.android_edit_now, new EditNowListener(this));
        builder.setNegativeButton(R.string.mobile_close, new CancelListener(this));
        if (!isAlreadyTanimachi) {
            builder.setNeutralButton(R.string.android_what_tanimachi, new TanimachiListener(this));
        }

        return builder.create();
    }
}
