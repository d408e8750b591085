package launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.net.URI;

import app.dispatch.Maybe;
import app.functions.UnaryFunction;

import jp.lanvavex.sumo.app.activities.top.WelcomeActivity;

import routing.UrlRequester;

/**
 * Builds the intent that opens an external link (a web link or the app's scheme): the screen
 * whose route matches the page when the app is running, else the launcher, which runs the launch
 * and then opens the page. The page goes to the configured server; the link's extras are kept.
 */
public final class ExternalLauncher implements UnaryFunction<Object, Object> {
    public final Activity activity;
    public final Maybe request;
    public final Intent source;

    public ExternalLauncher(Activity activity, Maybe request, Intent source) {
        this.activity = activity;
        this.request = request;
        this.source = source;
    }

    /**
     * route: the running screen's route for the page, present only when the app is running.
     */
    @Override
    public final Object apply(Object route) {
        final URI page = UrlRequester.toUri(activity, (URI) request.get());
        final Intent intent;
        if (route instanceof Maybe.Some) {
            intent = UrlRequester.intentFor(activity, page);
        } else {
            intent = new Intent(activity, WelcomeActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putSerializable(UrlRequester.URI_KEY, page);
            intent.putExtra(UrlRequester.BUNDLE_KEY, bundle);
        }
        final Bundle extras = source.getExtras();
        if (extras != null) {
            extras.remove(UrlRequester.BUNDLE_KEY);
            intent.putExtras(extras);
        }
        return intent;
    }
}
