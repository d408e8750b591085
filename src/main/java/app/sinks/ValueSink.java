package app.sinks;

import app.tracking.AnalyticsTracker;
import app.tracking.TrackingEvent;
import app.util.function.ValueConsumer;

/**
 * Consumers picked by kind. Kind 6 logs a web page's TrackingEvent as a "page_view". Kinds 5 (an
 * unselected tab) and 7 (an animation start) are the default sinks, which take the value and do
 * nothing with it until a caller swaps them.
 */
public final class ValueSink implements ValueConsumer {
    public final int kind;

    public ValueSink(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 6:
                AnalyticsTracker.getInstance().logEvent("page_view", (TrackingEvent) value);
                return;
            default:
                return;
        }
    }
}
