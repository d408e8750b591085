package app.ui;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.functions.ExtractorFunction;
import app.functions.ObjectMapper;
import routing.UrlRequester;

/**
 * On creation, reads the launch intent's URI. When filtering and extraction yield a value, it
 * opens the mivibex detail through DetailRouteHandler kind 0, so that value must be an Integer.
 */
public final class IntentLaunchHandler
extends LifecycleCallbacks {
    @Override
    public final void onCreate(LifecycleActivity lifecycleActivity) {
        UrlRequester.getUri(lifecycleActivity.getIntent()).map(new app.functions.MappingFunction(7))
                .filter((app.functions.UnaryFunction) new ObjectMapper(8))
                .flatMap(new ExtractorFunction(8))
                .ifPresent(new DetailRouteHandler(lifecycleActivity, 0));
    }
}
