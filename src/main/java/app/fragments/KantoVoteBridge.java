/*
 * Injects a stored script into the web view once a page load finishes at the vote API path, and
 * emits a signal each time it does. The page's script calls back through the JavaScript interface
 * methods, and postRequest forwards a URI and a string to the request handler. Observers subscribe
 * to signal, which wraps the subject so they cannot push values into it.
 */
package app.fragments;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.functions.Unit;
import routing.UrlRequester;
import app.util.function.PairConsumer;
import app.watching.PageWebViewClient;

import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class KantoVoteBridge extends PageWebViewClient {
    public static final Logger LOG5 = LoggerFactory.getLogger(KantoVoteBridge.class);
    public static final URI VOTE_URI = UrlRequester.buildUri("/api/v1/kanto-seishin/vote");

    public final String script;
    public final PairConsumer<URI, String> requestHandler;
    public final PublishSubject<Unit> subject;
    public final ObservableHide signal;

    public KantoVoteBridge(final String script, final PairConsumer<URI, String> requestHandler) {
        this.subject = PublishSubject.create();
        this.signal = new ObservableHide<>(this.subject);
        this.script = script;
        this.requestHandler = requestHandler;
    }

    @Override
    public void onPageDone(final WebView webView, final URI responseUri) {
        final Logger log = KantoVoteBridge.LOG5;
        log.getClass();
        // Only the paths are compared, so a differing host, scheme or query still triggers the
        // injection.
        if (!responseUri.getPath().equals(KantoVoteBridge.VOTE_URI.getPath())) {
            return;
        }
        final Logger log2 = KantoVoteBridge.LOG5;
        log2.getClass();
        webView.loadUrl(this.script);
        // Emitted after loadUrl, so subscribers are notified once per injection.
        this.subject.onNext(Unit.UNIT);
    }

    @JavascriptInterface
    public void postRequest(final String s, final String s2) {
        KantoVoteBridge.LOG5.getClass();
        // URI.create throws IllegalArgumentException if the page sends a malformed URI string.
        this.requestHandler.accept2(URI.create(s), s2);
    }

    @JavascriptInterface
    public void log(final String s) {
        KantoVoteBridge.LOG5.getClass();
    }

    @JavascriptInterface
    public void showError(final String s) {
        KantoVoteBridge.LOG5.getClass();
    }
}
