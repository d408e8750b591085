/*
 * On creation, takes a URI from the activity's launching intent, if there is one, and passes it to
 * a DetailRouteHandler for that activity.
 */
package app.ui;

import android.os.Bundle;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import routing.UrlRequester;

public final class IntentHandlingFragment extends LifecycleCallbacks {
    @Override
    public final void onCreate(Bundle savedInstanceState, LifecycleActivity owner) {
        UrlRequester.getUri(owner.getIntent()).ifPresent(new DetailRouteHandler(owner, 1));
    }
}
