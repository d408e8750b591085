package app.tracking;

import android.app.Activity;
import android.os.Bundle;

import app.dispatch.Maybe;

/**
 * One analytics event's payload: the activity it happened in and its screen name, when known,
 * and the event parameters.
 */
public final class TrackingEvent {
    public final Maybe<Activity> activity;
    public final Maybe<String> screenName;
    public final Bundle params;

    public TrackingEvent(Maybe activity, Maybe screenName, Bundle params) {
        this.activity = activity;
        this.screenName = screenName;
        this.params = params;
    }

    @Override
    public String toString() {
        return "TrackingEvent{screenName=" + screenName + ", params=" + params + '}';
    }
}
