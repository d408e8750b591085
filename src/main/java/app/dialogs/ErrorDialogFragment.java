/*
 * Builds an alert dialog that shows an error message followed by a line with its numeric error
 * code, all read from the fragment's argument Bundle. newInstance packs a message resource id and
 * the code taken from an ErrorConstant. setArguments sends a diagnostic report when neither a
 * message resource nor a message string was supplied. createDialog assembles the text and buttons,
 * adding a support-desk button when hosted by WelcomeActivity. Each dismissal, including one
 * triggered by either button, calls startIntentForResult with an empty Maybe.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.callbacks.LifecycleDialogFragment;
import app.dispatch.Maybe;
import errors.ErrorConstant;
import jp.lanvavex.sumo.app.activities.top.WelcomeActivity;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;
import app.tracking.DiagnosticReporter;

/**
 * Error dialog showing a message together with its error code.
 *
 */
public class ErrorDialogFragment extends LifecycleDialogFragment {
    public static final String TITLE_KEY = ErrorDialogFragment.class.getName() + "_title_key";
    public static final String BODY_KEY = ErrorDialogFragment.class.getName() + "_body_key";
    public static final String BODY_STR_KEY = ErrorDialogFragment.class.getName() + "_body_str_key";
    public static final String ERROR_CODE_KEY = ErrorDialogFragment.class.getName() + "_error_code_key";

    public static ErrorDialogFragment newInstance(int body,
                                                  ErrorConstant urushiException) {
        // The cast throws ClassCastException for any ErrorConstant that is not a
        // SumoExceptionConstants.
        int code = ((SumoExceptionConstants) urushiException).code;
        Bundle args = new Bundle();
        args.putInt(BODY_KEY, body);
        args.putInt(ERROR_CODE_KEY, code);
        ErrorDialogFragment f = new ErrorDialogFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public final void setArguments(final Bundle arg) {
        super.setArguments(arg);

        // Bundle.getInt returns 0 for a missing key, so 0 stands for no message resource; the
        // dialog still opens, and createDialog falls back to unknown_error.
        if (arg != null && arg.getInt(ErrorDialogFragment.BODY_KEY) == 0  && arg.get(ErrorDialogFragment.BODY_STR_KEY) == null) {
            DiagnosticReporter.sendDiagnosticReport("Error Dialog Argument not set", "BODY_KEY", "ErrorDialog");
        }
    }

    @Override
    public final Dialog createDialog() {
        int code = getArguments().getInt(ERROR_CODE_KEY);
        // The message string, if present, wins over the resource id. The fallback getString is
        // evaluated even then, because orElse takes a value. With resource R and code 123 the text
        // is the string for R, a blank line, then mobile_error_code formatted with 123.
        String errorDetail = new StringBuilder().append(
                Maybe.ofNullable(getArguments().getString(BODY_STR_KEY))
                        .orElse(getString(getArguments().getInt(BODY_KEY) == 0? jp.lanvavex.sumo.R.string.unknown_error: getArguments().getInt(BODY_KEY))))
                .append("\n\n")
                .append(getString(jp.lanvavex.sumo.R.string.mobile_error_code, code)).toString();

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        // newInstance never sets TITLE_KEY, so a title only appears when a caller builds the
        // Bundle itself.
        if (getArguments().containsKey(TITLE_KEY)) {
            builder.setTitle(getArguments().getInt(TITLE_KEY));
        }
        // ダイアログ本文を設定
        builder.setMessage(errorDetail);

        // The support-desk button is only offered when the host activity is WelcomeActivity.
        if ((getActivity() instanceof WelcomeActivity)) {
            // API_ACCESS_SERVICE_UNAVAILABLE (300004) 以外ではサポート窓口ボタンを出す
            if (code != 300004) {
                builder.setNegativeButton(jp.lanvavex.sumo.R.string.mobile_help_contact, new SupportDeskClickListener(this, code));
            }
        }

        builder.setPositiveButton(jp.lanvavex.sumo.R.string.mobile_close, new DismissClickListener());

        return builder.create();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, so the Close and support buttons both end up here through
        // dismiss().
        startIntentForResult(Maybe.empty(), true);
    }
}
