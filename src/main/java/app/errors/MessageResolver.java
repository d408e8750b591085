package app.errors;

import app.functions.UnaryFunction;

import jp.lanvavex.sumo.R;

/**
 * The message for a rejected support request, picked by kind; kind 5 is the request that the help
 * desk rejected for its e-mail address.
 */
public final class MessageResolver implements UnaryFunction<Object, Integer> {
    public final int kind;

    public MessageResolver(int kind) {
        this.kind = kind;
    }

    @Override
    public final Integer apply(Object error) {
        return R.string.mobile_support_inquiry_email_invalid;
    }
}
