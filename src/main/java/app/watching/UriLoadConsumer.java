/*
 * Used as the link-tap handler, where it routes the URI into WebViewFragment.loadUri. Also used as
 * the success observer of the page fetch, where it only flags the fragment.
 */
package app.watching;

import kotlin.Unit;

import io.reactivex.rxjava3.functions.Consumer;

import android.webkit.WebView;

import app.util.function.PairConsumer;

import java.net.URI;


/**
 * Delegate for processing the desired load of a URI
 */
public final class UriLoadConsumer
    implements PairConsumer<WebView, URI>, Consumer<Unit> {

  public final WebViewFragment fragment;

  public UriLoadConsumer(WebViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept2(WebView webView, URI uri) {
    fragment.loadUri(uri);
  }

  @Override
  public final void accept(Unit webView) {
    // A true pendingReload stops onCreateView from starting another load, lets onResume resend the
    // page view, and keeps an offline loadUri from replacing the page with the error page; loadUri
    // clears it before each fetch.
    fragment.pendingReload = true;
  }
}
