package launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.net.URI;

import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.services.NotificationKeys;

import routing.UrlRequester;

/**
 * Opens the page that the launcher was started for (a link or a notification forwarded to the
 * launcher) in the screen whose route matches it, on the configured server. Kind 0 is the only
 * kind.
 */
public final class ApiPathLauncher implements ValueConsumer<Object> {
    public final int kind;
    public final Activity activity;
    public final Intent intent;

    public ApiPathLauncher(int kind, Activity activity, Intent intent) {
        this.kind = kind;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void accept(Object apiPath) {
        // The full URI keeps the query; the path alone is the fallback.
        URI page = (URI) UrlRequester.getUri(intent).orElse(UrlRequester.buildUri((String) apiPath));
        URI uri = UrlRequester.toUri(activity, page);
        // Whether a notification started the launcher goes on with the page (a bout's page is asked
        // for as notified).
        Bundle extras = new Bundle();
        extras.putBoolean(NotificationKeys.FROM_NOTIFICATION_KEY, intent.getBooleanExtra(NotificationKeys.FROM_NOTIFICATION_KEY, false));
        UrlRequester.open(activity, uri, extras);
    }
}
