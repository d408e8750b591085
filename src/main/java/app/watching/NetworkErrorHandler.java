/*
 * Serves WebViewFragment in two roles: as the page-finished callback that createWebView installs
 * on the client, and as the error callback of the page fetch that loadUri subscribes. When a page
 * finishes, it restarts the fragment's loading helper. It then passes the registry's analyzer
 * entry, when one is registered, to a consumer built with the fragment's context. When a fetch
 * fails, it throws whatever ErrorWrapper.wrap returns, and if that is null it shows the fragment's
 * network error page.
 */
package app.watching;

import io.reactivex.rxjava3.functions.Consumer;

import android.content.Context;
import android.webkit.WebView;

import app.dispatch.Maybe;
import app.dispatch.SwitchCallable;
import app.errors.ErrorWrapper;
import app.ui.fragment.SwitchConsumer;
import app.util.function.PairConsumer;
import app.util2.Registry;

import java.net.URI;

import jp.lanvavex.sumo.app.activities.delegate.logic.LaunchSpeedAnalyzer;


public final class NetworkErrorHandler
    implements PairConsumer<WebView, URI>, Consumer<Throwable> {

  public final WebViewFragment fragment;

  public NetworkErrorHandler(WebViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept2(WebView webView, URI uri) {
    fragment.loadingHelper.startLoading();
    Context context = fragment.getContext();
    int defaultValue = LaunchSpeedAnalyzer.DEFAULT_VALUE;
    Registry registry = Registry.INSTANCE;
    // Runs the launch speed analyzer binding only when it is registered
    Maybe.fromCondition(
            registry.entries.containsKey(
                "jp.lanvavex.sumo.app.activities.delegate.logic.LaunchSpeedAnalyzer"),
            new SwitchCallable(
                1, registry, "jp.lanvavex.sumo.app.activities.delegate.logic.LaunchSpeedAnalyzer"))
        .ifPresent(new SwitchConsumer(context, 2));
  }

  @Override
  public final void accept(Throwable throwable) {
    int defaultValue = LaunchSpeedAnalyzer.DEFAULT_VALUE;
    Registry registry = Registry.INSTANCE;
    Maybe.fromCondition(
        registry.entries.containsKey(
            "jp.lanvavex.sumo.app.activities.delegate.logic.LaunchSpeedAnalyzer"),
        new SwitchCallable(
            1, registry, "jp.lanvavex.sumo.app.activities.delegate.logic.LaunchSpeedAnalyzer"));
    // A non-null wrap result is thrown at once, so only throwables that wrap maps to null reach
    // the network error page.
    ErrorWrapper error = ErrorWrapper.wrap(throwable);
    if (error != null) {
      throw error;
    }
    fragment.showNetworkError();
  }
}
