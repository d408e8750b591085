/*
 * Owns an event router that sends activity, navigation and response events to handlers. Each
 * handler calls forceHttps, which passes any URL starting with "/" and the prefix "https:" to
 * Texts.prepend.
 */
package app.util2;

import java.util.Arrays;

import app.handlers.EventType;

import app.routing.EventRouter;

import app.text.Lists;
import app.text.Texts;

import app.model.ActivityEvent;
import app.model.HttpResponse2;
import app.model.NavigationEvent;
import app.model.ResponseEvent;

public final class UrlRewriter {
    public final EventRouter router = new EventRouter(new EventType(ActivityEvent.class, new ActivityEventHandler(this)),
            new EventType(NavigationEvent.class, new NavigationEventHandler(this)),
            new EventType(ResponseEvent.class, new ResponseEventHandler(this)));

    public static void forceHttps(final HttpResponse2 response) {
        // A URL not starting with "/" is left as is. After a rewrite, the response is updated with
        // its source and then with a copy of its parts.
        if (response.getUrl().startsWith("/")) {
            response.setUrl(Texts.prepend(response.getUrl(), "https:"));
            response.update(response.source);
            response.update(Lists.copyOf(Arrays.asList(response.parts())));
        }
    }
}
