/*
 * Handles ResponseEvent for UrlRewriter's router. A non-ResponseEvent fails the cast with
 * ClassCastException, and the URL is rewritten by the static UrlRewriter.forceHttps.
 */
package app.util2;

import app.handlers.EventHandler;

import app.handlers.Event;

import app.model.ResponseEvent;

public final class ResponseEventHandler implements EventHandler {
    public final UrlRewriter dispatcher;

    public ResponseEventHandler(UrlRewriter dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void handle(Event event) {
        ResponseEvent responseEvent = (ResponseEvent) event;
        this.dispatcher.getClass();
        UrlRewriter.forceHttps(responseEvent);
    }
}
