package handlers;

import android.graphics.drawable.Drawable;
import android.widget.EditText;

import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.support.InquiryBody;
import jp.lanvavex.sumo.app.contents.support.SupportDeskInquiryFragment;

/**
 * Steps of the support inquiry form, picked by kind: 6 marks the e-mail field while its address is
 * invalid; 7 sends the inquiry once the confirmation dialog was accepted.
 */
public final class DisposableGroup implements ValueConsumer<Object> {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DisposableGroup(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void accept(Object value) {
        if (kind == 6) {
            final EditText email = (EditText) target;
            if (Boolean.FALSE.equals(value) && email.length() > 0) {
                email.setError(email.getContext().getString(R.string.mobile_support_inquiry_email_invalid));
            } else {
                email.setError(null);
                email.setBackground((Drawable) arg);
            }
        } else {
            SupportDeskInquiryFragment.sendInquiry((SupportDeskInquiryFragment) target, (InquiryBody) arg);
        }
    }
}
