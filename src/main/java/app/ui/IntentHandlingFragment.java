package app.ui;

import android.os.Bundle;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleComponent;
import app.url.UrlRequester;

public final class IntentHandlingFragment extends LifecycleComponent {
    @Override
    public final void onCreate(Bundle savedInstanceState, LifecycleActivity owner) {
        // Runs on every create, including recreation. An intent without a URI does nothing.
        UrlRequester.getUri(owner.getIntent()).ifPresent(new DetailRouteHandler(owner, 1));
    }
}
