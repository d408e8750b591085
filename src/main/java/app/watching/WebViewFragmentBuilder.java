/*
 * Immutable description of a WebViewFragment to create. Each with-method returns a new builder
 * with one value changed, and newFragment turns the values into a fresh fragment. Flags and the
 * tracking mode travel in the fragment's argument bundle, with the mode encoded by
 * LoadModes.toValue and decoded again in createWebView. urlFilter and clientProvider are assigned
 * straight to fields, so they exist only on the instance that newFragment returns.
 */
package app.watching;

import android.os.Bundle;

import app.enums.LoadModes;
import app.functions.SupplierSwitch;
import app.functions.SwitchFunction2;
import app.functions.Thunk;
import app.functions.UnaryFunction;

import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WebViewFragmentBuilder {

  public static final Logger LOG = LoggerFactory.getLogger(WebViewFragmentBuilder.class);
  public final URI uri;
  public final boolean useHistory;
  public final UnaryFunction<URI, Boolean> urlFilter;
  public final Thunk<? extends PageWebViewClient> clientProvider;
  public final Thunk<WebViewFragment> fragmentProvider;
  public final boolean hardwareAccelerated;
  public final int manualTracking;

  /**
   * Defaults: history on, hardware acceleration on, tracking mode 1 (a page view on every load),
   * and the default filter and client provider.
   */
  public WebViewFragmentBuilder(URI uri) {
    this(
        uri,
        true,
        new SwitchFunction2(25),
        new SupplierSwitch(5),
        WebViewFragment::new,
        true,
        1
    );
  }

  public WebViewFragmentBuilder(
      URI uri,
      boolean useHistory,
      UnaryFunction<URI, Boolean> urlFilter,
      Thunk<? extends PageWebViewClient> clientProvider,
      Thunk<WebViewFragment> fragmentProvider,
      boolean hardwareAccelerated,
      int manualTracking
  ) {
    this.uri = uri;
    this.useHistory = useHistory;
    this.urlFilter = urlFilter;
    this.clientProvider = clientProvider;
    this.fragmentProvider = fragmentProvider;
    this.hardwareAccelerated = hardwareAccelerated;
    this.manualTracking = manualTracking;
  }

  /**
   * Every other value is copied, and the receiver is left unchanged.
   */
  public final WebViewFragmentBuilder withUrlFilter(UnaryFunction<URI, Boolean> urlFilter) {
    return new WebViewFragmentBuilder(
        this.uri,
        this.useHistory,
        urlFilter,
        this.clientProvider,
        this.fragmentProvider,
        this.hardwareAccelerated,
        this.manualTracking
    );
  }

  public final WebViewFragmentBuilder withoutHistory() {
    return new WebViewFragmentBuilder(
        this.uri,
        false,
        this.urlFilter,
        this.clientProvider,
        this.fragmentProvider,
        this.hardwareAccelerated,
        this.manualTracking
    );
  }

  public final WebViewFragment newFragment() {
    // Each call gets a new fragment and a new Bundle, but fragments built from one builder share
    // the same filter and provider objects.
    final WebViewFragment fragment = fragmentProvider.get();
    final Bundle fragArgs = new Bundle();
    fragArgs.putBoolean(WebViewFragment.USE_HISTORY_KEY, useHistory);
    fragArgs.putSerializable(WebViewFragment.URI_KEY, uri);
    fragArgs.putBoolean(WebViewFragment.HAC_KEY, hardwareAccelerated);
    // Stored encoded; createWebView maps it back to a mode, falling back to 1 when nothing
    // matches.
    fragArgs.putInt(WebViewFragment.MANUAL_TRACKING_KEY, LoadModes.toValue(manualTracking));
    // Plain fields rather than arguments, so the fragment redirects to PortalActivity whenever
    // urlFilter is left null.
    fragment.urlFilter = urlFilter;
    fragment.setArguments(fragArgs);
    fragment.clientProvider = clientProvider;
    return fragment;
  }

  /** Another name of withUrlFilter used by some screens. */
  public final WebViewFragmentBuilder withHandler(UnaryFunction<URI, Boolean> urlFilter) {
    return withUrlFilter(urlFilter);
  }

  /** Another name of newFragment used by some screens. */
  public final WebViewFragment build() {
    return newFragment();
  }
}
