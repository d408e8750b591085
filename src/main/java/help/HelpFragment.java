package help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URI;

import app.callbacks.LifecycleFragment;
import app.dispatch.Maybe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One help-centre page (ARG_URL, on the help centre's host) in a web view. A link to another
 * help-centre page is not followed here: it goes back to the support desk as a result carrying
 * the page under URL_EXTRA, which opens it in a new HelpFragment on the back stack; other links
 * stay in the view.
 *
 * The page is fetched from the help-desk setting when one is given: the system property
 * sumo.helpdesk, else the app server's sumo.server (the one local stand-in serves both); without
 * a setting the help centre's own host is used.
 */
public class HelpFragment extends LifecycleFragment {
    public static final Logger logger = LoggerFactory.getLogger(HelpFragment.class);
    public static final String ARG_URL = HelpFragment.class.getName() + "_arg_url";
    public static final String URL_EXTRA = HelpFragment.class.getName() + "_url_extra";
    public static final String PROPERTY = "sumo.helpdesk";

    public WebView webView;
    /** ARG_URL under the name the refresh step reads. */
    public static final String URL_KEY = ARG_URL;
    /** Set when the refresh step replaces the offline page by this page's address again. */
    public boolean reloadingInitialUrl;

    /** Shows the offline page (the app's network error page) in place of the help page. */
    public final void showNetworkError() {
        String page;
        try {
            page = String.format(com.bugsnag.android.c2_2.O(requireContext().getAssets().open("html/network_error.html")),
                    getString(jp.lanvavex.sumo.R.string.network_error_html_message),
                    getString(jp.lanvavex.sumo.R.string.network_error_html_action));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        webView.loadData(page, "text/html", "utf-8");
    }

    /** The help-centre address of this page. */
    public final URI helpUri() {
        return URI.create(requireArguments().getString(ARG_URL));
    }

    /** Where the page at this help-centre address is fetched from (see the class comment). */
    public static URI fetchUri(URI helpUri) {
        final String base = System.getProperty(PROPERTY, System.getProperty("sumo.server"));
        if (base == null) {
            return helpUri;
        }
        final URI server = URI.create(base);
        return server.resolve(helpUri.getRawPath() + (helpUri.getRawQuery() == null ? "" : "?" + helpUri.getRawQuery()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openLink(URI.create(url));
            }
        });
        webView.loadUrl(fetchUri(helpUri()).toString());
        return webView;
    }

    /**
     * A link to a help-centre page (path /hc...) or to the inquiry form (/contact) is handed to the
     * support desk as this page's result, on the help centre's host; true when it was handed on.
     */
    public final boolean openLink(URI link) {
        final String path = link.getPath();
        if (path == null || !(path.startsWith("/hc") || path.startsWith("/contact"))) {
            return false;
        }
        final URI page = helpUri().resolve(link.getRawPath() + (link.getRawQuery() == null ? "" : "?" + link.getRawQuery()));
        final Intent data = new Intent(Intent.ACTION_VIEW, Uri.parse(page.toString()));
        data.putExtra(URL_EXTRA, page.toString());
        startIntentForResult(Maybe.of(data), true);
        return true;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
