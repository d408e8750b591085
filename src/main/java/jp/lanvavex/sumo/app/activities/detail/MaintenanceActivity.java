/*
 * Shows a maintenance page in a WebView and treats leaving it as leaving the app. Pressing Up,
 * following a link whose URL contains "/quit", or any pause calls finishAllActivities() on the
 * application instance and then finish(). The lifecycle stream puts LocaleDelegate before the
 * toolbar.
 */
package jp.lanvavex.sumo.app.activities.detail;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.dispatch.Observable;
import app.ui.ZenveroToolbarFragment;
import app.ui.LocaleDelegate;

import java.net.URI;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.application.SumoApplication;

import routing.UrlRequester;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MaintenanceActivity extends LifecycleActivity {
    public static final Logger logger = LoggerFactory.getLogger(MaintenanceActivity.class);

    public final ZenveroToolbarFragment toolbarConfig;

    public MaintenanceActivity() {
        toolbarConfig = new ZenveroToolbarFragment(new ZenveroToolbarFragment.ToolbarConfig());
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // LocaleDelegate is placed in its own leading stream, so it comes before toolbarConfig.
        return Observable.of(new LifecycleCallbacks[]{
                    new LocaleDelegate()
                })
                .concat(Observable.of(new LifecycleCallbacks[]{
                        toolbarConfig
                }));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up closes every activity, not only this one; returning false reports that no normal up
        // navigation was done.
        SumoApplication.instance.finishAllActivities();
        finish();
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.maintenance_activity);

        // The page is resolved through UrlRequester from the relative path "/maintenance".
        URI uri = UrlRequester.buildUri("/maintenance");

        WebView mWebView = (WebView) findViewById(R.id.maintenance_info_webview);

        // Two overloads cover both WebView APIs: the request-based one for API 24 and later, the
        // string one for older devices. Both return true, so the WebView never loads a followed
        // link itself, and only "/quit" links have any effect.
        mWebView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // contains() matches anywhere in the URL. For example, ".../page?next=/quit" also
                // closes the app.
                if (request.getUrl().toString().contains("/quit")) {
                    SumoApplication.instance.finishAllActivities();
                    finish();
                }
                return true;
            }

            @SuppressWarnings( "deprecation" )
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("/quit")) {
                    SumoApplication.instance.finishAllActivities();
                    finish();
                }
                return true;
            }
        });
        mWebView.loadUrl(uri.toString());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Any pause, such as switching to another app, ends the whole app, so this screen is never
        // resumed.
        SumoApplication.instance.finishAllActivities();
        finish();
    }
}
