package navigation;

import java.net.URI;

import app.dispatch.Maybe;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;

/**
 * Help-centre navigation of the support desk, picked by kind; kind 4 shows the asked-for page in
 * a new help fragment (the inquiry form for /contact), kept on the back stack.
 */
public final class HelpRouter implements ValueConsumer<Object> {
    public final SupportDeskActivity activity;
    public final int kind;

    public HelpRouter(SupportDeskActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        final Object uri = value instanceof Maybe ? ((Maybe) value).orNull() : value;
        if (uri instanceof URI) {
            activity.sessionHandler.show(SupportDeskActivity.createInquiryFragment((URI) uri)
                    .orElseGet(() -> SupportDeskActivity.createHelpFragment(activity, (URI) uri)), null);
        }
    }
}
