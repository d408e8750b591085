/*
 * Turns WebView navigation callbacks into URI events for three replaceable strategies. Each URL
 * string is parsed by uriParser, link taps go to urlLoadConsumer, and finished pages go first to
 * onPageDone and then to pageFinishedConsumer. The fields are public so the owner can swap them,
 * and WebViewFragment.createWebView replaces all three.
 */
package app.watching;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.functions.UnaryFunction;
import app.links.PageLinkHandler;
import app.navigation.model.NavigationMapper;
import app.util.function.PairConsumer;

import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageWebViewClient extends WebViewClient {

  public static final Logger LOG = LoggerFactory.getLogger(PageWebViewClient.class);
  public UnaryFunction<String, URI> uriParser = new NavigationMapper(3);
  public PairConsumer<WebView, URI> urlLoadConsumer = new PageLinkHandler(22);
  public PairConsumer<WebView, URI> pageFinishedConsumer =
      new com.contentful.java.cda.rich.CdaRichFunctionDispatcher(18);

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    URI uri = uriParser.apply(url);
    urlLoadConsumer.accept2(view, uri);
    // Returning true stops the WebView from following the link itself, so loading is left entirely
    // to urlLoadConsumer.
    return true;
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    URI uri = uriParser.apply(url);
    view.forceLayout();
    // The subclass hook runs before pageFinishedConsumer sees the same parsed URI.
    this.onPageDone(view, uri);
    pageFinishedConsumer.accept2(view, uri);
  }

  public void onPageDone(WebView view, URI url) {
    // Nothing to do by default
  }
}
