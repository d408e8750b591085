/*
 * Holds one category/action analytics event and turns it into the Bundle that EventTracker passes
 * to AnalyticsTracker.logEvent.
 */
package app.tracking;

import android.os.Bundle;

import app.dispatch.Maybe;

/**
 * A category/action event with an optional label and value, sent as the parameters
 * "category", "action", "label" and "value".
 */
public final class TrackingItem {
    public final TrackingCategory category;
    public final TrackingAction action;
    public final Maybe label;
    public final Maybe value;

    public TrackingItem(TrackingCategory category, TrackingAction action, Maybe label, Maybe value) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("category", category.label);
        bundle.putString("action", action.label);
        // The label key is written only when a label is present; an empty Maybe leaves the key
        // out.
        if (label instanceof Maybe.Some) {
            bundle.putString("label", String.valueOf(label.get()));
        }
        if (value instanceof Maybe.Some) {
            Object v = value.get();
            // A numeric value is sent as a long, so 2.7 becomes 2, and any other value is sent as
            // its text.
            if (v instanceof Number) {
                bundle.putLong("value", ((Number) v).longValue());
            } else {
                bundle.putString("value", String.valueOf(v));
            }
        }
        return bundle;
    }

    @Override
    public String toString() {
        return "TrackingItem{" + category + ", " + action + ", " + label + ", " + value + '}';
    }
}
