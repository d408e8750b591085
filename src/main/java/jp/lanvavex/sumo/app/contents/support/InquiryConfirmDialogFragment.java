/*
 * Shows a confirmation dialog for a support inquiry before it is sent. createDialog reads the
 * InquiryBody from the fragment arguments and caches it in pendingInquiry. It fills the email,
 * inquiry type and description into an inflated layout. It then builds an alert dialog whose
 * submit button is handled by DialogClickListener and whose cancel button is handled by
 * DialogButtonListener.
 */
package jp.lanvavex.sumo.app.contents.support;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.d0_2;

import java.util.concurrent.atomic.AtomicReference;

import jp.lanvavex.sumo.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.callbacks.LifecycleDialogFragment;

import app.ui.DialogButtonListener;

import app.ui3.DialogFactory;

public class InquiryConfirmDialogFragment extends LifecycleDialogFragment {

    public static final Logger LOGGER = LoggerFactory.getLogger(InquiryConfirmDialogFragment.class);
    public static final String INQUIRY_BODY_KEY = d0_2.i(InquiryConfirmDialogFragment.class, new StringBuilder(), "_inquiry_body_key");
    /**
     * Holds the inquiry once it has been read from the arguments; the synchronized block below
     * also locks on this reference.
     */
    public final AtomicReference<InquiryBody> pendingInquiry = new AtomicReference<>();

    @Override
    public final Dialog createDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertBuilder = DialogFactory.createDialogBuilder(getActivity());

        // Double-checked read: after a non-null body is cached, later calls reuse it and skip the
        // arguments. The arguments must hold an InquiryBody under INQUIRY_BODY_KEY; otherwise
        // inquiryBody stays null and the setText calls below fail.
        InquiryBody inquiryBody = pendingInquiry.get();
        if (inquiryBody == null) {
            synchronized (pendingInquiry) {
                inquiryBody = pendingInquiry.get();
                if (inquiryBody == null) {
                    inquiryBody = (InquiryBody) getArguments().getSerializable(INQUIRY_BODY_KEY);
                    pendingInquiry.set(inquiryBody);
                }
            }
        }

        // Inflated with no parent because the alert dialog supplies the container through setView.
        View inquiryLayout = getActivity().getLayoutInflater().inflate(R.layout.support_desk_inquiry_post_dialog, null, false);
        ((TextView) inquiryLayout.findViewById(R.id.confirm_mail_address)).setText(inquiryBody.email);
        ((TextView) inquiryLayout.findViewById(R.id.confirm_inquiry_type)).setText(inquiryBody.inquiryType);
        ((TextView) inquiryLayout.findViewById(R.id.confirm_description)).setText(inquiryBody.description);

        alertBuilder.setView(inquiryLayout);
        alertBuilder.setTitle(R.string.android_check_input);

        alertBuilder.setPositiveButton(R.string.mobile_submit, new DialogClickListener(this));
        alertBuilder.setNegativeButton(R.string.all_cancel, new DialogButtonListener(1, this));

        return alertBuilder.create();
    }
}
