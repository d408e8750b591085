/*
 * Handles NavigationEvent for UrlRewriter's router. Other event types fail the cast with
 * ClassCastException, and the event's URL goes through the static UrlRewriter.forceHttps.
 */
package app.util2;

import app.handlers.EventHandler;

import app.handlers.Event;

import app.model.NavigationEvent;

public final class NavigationEventHandler implements EventHandler {
    public final UrlRewriter dispatcher;

    public NavigationEventHandler(UrlRewriter dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void handle(Event event) {
        NavigationEvent navigationEvent = (NavigationEvent) event;
        this.dispatcher.getClass();
        UrlRewriter.forceHttps(navigationEvent);
    }
}
