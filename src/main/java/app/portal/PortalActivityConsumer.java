package app.portal;

import java.net.URI;

import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.activities.top.PortalActivity;

import routing.UrlRequester;

/**
 * Kind 1: opens a link that the portal's summary page handed back (a page its own view does not
 * show) in the screen whose route matches it.
 */
public final class PortalActivityConsumer implements ValueConsumer<Object> {
    public final PortalActivity activity;
    public final int kind;

    public PortalActivityConsumer(PortalActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object uri) {
        UrlRequester.open(activity, (URI) uri);
    }
}
