/*
 * Handles ActivityEvent for UrlRewriter's router. The cast makes any other event type throw
 * ClassCastException, and the URL is rewritten by the static UrlRewriter.forceHttps.
 */
package app.util2;

import app.handlers.EventHandler;

import app.handlers.Event;

import app.model.ActivityEvent;

public final class ActivityEventHandler implements EventHandler {
    public final UrlRewriter dispatcher;

    public ActivityEventHandler(UrlRewriter dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void handle(Event event) {
        ActivityEvent activityEvent = (ActivityEvent) event;
        this.dispatcher.getClass();
        UrlRewriter.forceHttps(activityEvent);
    }
}
