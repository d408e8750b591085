/*
 * Loads HTML through the parent web view fragment first. It then passes the client provider, when
 * it is not null, through a mapping and a filter to a view action bound to this fragment; an
 * absent value or a failed filter skips that action.
 */
package app.fragments;

import app.dispatch.Maybe;
import app.functions.MultiCaseMapper;
import app.functions.SingleArgFunction;
import kotlin.Unit;
import app.ui.ViewActionConsumer;
import app.watching.WebViewFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VoteFragment2 extends WebViewFragment {
    public static final Logger LOG6 = LoggerFactory.getLogger(VoteFragment2.class);

    @Override
    public Unit loadHtml(final String html, final String baseUrl) {
        super.loadHtml(html, baseUrl);
        Maybe.ofNullable(this.clientProvider)
                .map(new SingleArgFunction(29))
                .filter(new MultiCaseMapper(15))
                .ifPresent(new ViewActionConsumer(this, 8));
        return Unit.INSTANCE;
    }
}
