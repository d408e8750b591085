package app.links;

import android.webkit.WebView;

import java.net.URI;

import app.util.function.PairConsumer;

/**
 * What a web view does with a link it is asked to load, picked by kind. Kind 22 loads it in the
 * same web view.
 */
public final class PageLinkHandler implements PairConsumer<WebView, URI> {
    public final int kind;

    public PageLinkHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept2(WebView webView, URI uri) {
        webView.loadUrl(uri.toString());
    }
}
