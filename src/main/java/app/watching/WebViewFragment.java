/*
 * Hosts one lazily created WebView and runs page loads itself rather than letting the WebView
 * navigate. loadUri checks a URI against urlFilter and records it in a back-stack history. It then
 * either shows an offline error or fetches the page over HTTP on the io scheduler and maps the
 * response through a loader bound to this fragment and the URI. Links tapped inside a page return
 * to loadUri through the client installed in createWebView. The history and the WebView are each
 * built once and shared by reload, back presses and lifecycle calls. loadHtml derives a tracking
 * event from the HTML and sends a page view according to loadMode and sentPageView, and onResume
 * can send it again.
 */
package app.watching;

import kotlin.Unit;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import app.scheduler3.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.d0_2;

import app.api.SumoApiClient;
import app.callbacks.LifecycleFragment;
import androidx.core.content.ContextCompat;
import app.dispatch.IndexFunction;
import app.dispatch.Maybe;
import app.dispatch.SwitchCallable;
import app.enums.LoadModes;
import errors.TrackingException;
import app.eventstore.LoadEventsWithMetadata;
import app.eventstore.Mapper;
import app.functions.CaseFunction;
import app.functions.ConditionFunction;
import app.functions.Equivalence;
import app.functions.MappingFunction2;
import app.functions.PredicateSwitch;
import app.functions.SettingsFunction;
import app.functions.SupplierSwitch;
import app.functions.Thunk;
import app.functions.UnaryFunction;
import app.functions.ValueConverter;
import app.http.CallTask;
import app.pages.PageNavigation;
import app.sinks.ValueSink;
import app.tracking.DiagnosticReporter;
import app.tracking.TrackingEvent;
import app.prinoro.UserRestorer;
import app.util2.NetworkChecker;
import app.util2.Registry;
import app.views.ViewConsumer;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.c2_2;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.delegate.logic.LaunchSpeedAnalyzer;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.app.contents.launch.tasks.TaskResultSupplier;
import jp.lanvavex.sumo.infra.tracking.CustomParamFactory;

import loading.ContentLoader;

import okhttp3.Call;
import okhttp3.Request;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import queue.Slot;

public class WebViewFragment extends LifecycleFragment implements PageNavigation {

  public static final Logger LOG = LoggerFactory.getLogger(WebViewFragment.class);
  /** The same logger under the names that some screens read. */
  public static final Logger logger = LOG;
  public static final Logger LOGGER = LOG;
  /**
   * Keys for the fragment arguments and result extras; URI_KEY and CALLBACK_KEY also label the
   * bundle that loadUri returns for rejected URIs.
   */
  public static final String URI_KEY =
      d0_2.i(WebViewFragment.class, new StringBuilder(), "_uri_key");
  public static final String CALLBACK_KEY =
      d0_2.i(WebViewFragment.class, new StringBuilder(), "_callback_key");
  public static final String USE_HISTORY_KEY =
      d0_2.i(WebViewFragment.class, new StringBuilder(), "_use_history_key");
  public static final String HAC_KEY =
      d0_2.i(WebViewFragment.class, new StringBuilder(), "_hac_key");
  public static final String MANUAL_TRACKING_KEY =
      d0_2.i(WebViewFragment.class, new StringBuilder(), "_manual_tracking_key");
  /**
   * Finds the first title case-insensitively; for example "<TITLE>Home</TITLE>" gives "Home". The
   * greedy group runs to the last closing tag on the same line, and a title split across lines is
   * not found because dot does not match line breaks.
   */
  public static final Pattern TITLE_PATTERN =
      Pattern.compile("<title>(.*)</title>", Pattern.CASE_INSENSITIVE);
  /**
   * Loading overlay in webview_fragment_container, shown by loadUri before a fetch and restarted
   * by NetworkErrorHandler when a page finishes.
   */
  public final ContentLoader loadingHelper =
      ContentLoader.forContainer(
          this, R.id.webview_fragment_container, android.R.color.transparent);
  public final AtomicReference<Slot<URI>> uriHistory = new AtomicReference<>();

  /**
   * Decides which URIs this fragment loads itself; while it is null, onResume and loadUri send the
   * user to PortalActivity instead. It is assigned by WebViewFragmentBuilder and is not stored in
   * the arguments.
   */
  public UnaryFunction<URI, Boolean> urlFilter;
  @SuppressWarnings("WeakerAccess")
  public Thunk<? extends PageWebViewClient> clientProvider;
  /**
   * Page-view mode chosen in createWebView: 1 sends on every page, 2 sends only while sentPageView
   * is false, and any other value never sends.
   */
  public int loadMode;
  public boolean sentPageView = false;
  public final AtomicReference<WebView> webViewRef = new AtomicReference<>();
  public boolean pendingReload = false;
  /**
   * Tracking event of the latest page from loadHtml; it stays empty until the first page.
   */
  public Maybe<TrackingEvent> pageData = Maybe.empty();

  /**
   * Reads the bundle stored under CALLBACK_KEY, which is the shape loadUri builds for rejected
   * URIs, and maps it to a URI.
   */
  public static Maybe<URI> uriFromIntent(Intent intent) {
    return Maybe.of(intent.getBundleExtra(CALLBACK_KEY)).flatMap(new CaseFunction(21));
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ViewGroup rootView =
        (ViewGroup) inflater.inflate(R.layout.webview_fragment, container, false);
    // The layout's webview view is only a placeholder: the real WebView is added to the root with
    // its layout params, and the placeholder is hidden.
    View frameLayout = rootView.findViewById(R.id.webview);
    rootView.addView(getWebView(), frameLayout.getLayoutParams());
    frameLayout.setVisibility(View.GONE);

    // Starts a load only when there is no saved state and no fetch has succeeded since the last
    // loadUri; otherwise the WebView keeps its content.
    if (savedInstanceState == null && !pendingReload) {
      reload();
    }

    return rootView;
  }

  @Override
  public final void onDestroy() {
    // Teardown exceptions are swallowed so that super.onDestroy() always runs.
    try {
      getWebView().removeAllViews();
      getWebView().destroy();
    } catch (Exception e) {
      // Failures while tearing down the WebView are ignored
    }
    super.onDestroy();
  }

  @Override
  public final void onDestroyView() {
    try {
      // An IllegalArgumentException from ViewConsumer(4) on the root view is swallowed so that
      // super.onDestroyView still runs.
      Maybe.of((ViewGroup) getView()).ifPresent(new ViewConsumer(4));
    } catch (IllegalArgumentException e) {
      // Ignored
    }
    super.onDestroyView();
  }

  @Override
  public final void onPause() {
    getWebView().onPause();
    super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();
    getWebView().onResume();
    // With no urlFilter the fragment restarts PortalActivity with FLAG_ACTIVITY_CLEAR_TOP
    // (0x04000000) instead of resending tracking.
    if (this.urlFilter == null && getActivity() != null) {
      Intent intent = new Intent(getActivity(), PortalActivity.class);
      intent.setFlags(0x04000000);
      getActivity().startActivity(intent);
    } else if (pendingReload) {
      Maybe<TrackingEvent> pageData = this.pageData;
      if (this.loadMode == 1
          || (this.loadMode == 2 && !this.sentPageView)) {
        this.sentPageView = true;
        pageData.ifPresent(new ValueSink(6));
      }
    }
  }

  @Override
  public final void reload() {
    // On first use, current is the start URI from the arguments.
    loadUri(getHistory().current);
  }

  /** Same as reload. */
  public final void refresh() {
    reload();
  }

  @Override
  public final boolean consumeBackPress() {
    // Pops the newest previous URI into current before handing it on. With an empty stack nothing
    // changes and false is returned, leaving the back press to the host.
    Slot<URI> history = getHistory();
    ArrayDeque previous = history.previous;

    Maybe uri =
        (previous.isEmpty()
            ? Maybe.empty()
            : Maybe.of(history.current = (URI) previous.pollLast()));

    return (Boolean) uri.flatMap(new ConditionFunction(this, 10)).orElse(Boolean.FALSE);
  }

  public final Slot<URI> buildHistory() {
    final URI value =
        (URI) Maybe.of(this.getArguments())
            .map(new IndexFunction(29))
            .orDefault("no uri");
    // An Equivalence derived from the arguments is used when present; otherwise a default built
    // around MappingFunction2(24) is used. loadUri asks it whether a new URI only replaces current
    // or pushes current onto previous.
    final Maybe historyProvider =
        Maybe.of(this.getArguments())
            .flatMap(new PredicateSwitch(20));
    MappingFunction2 mapping = new MappingFunction2(24);
    Equivalence equivalence =
        (Equivalence) historyProvider.orElse(
            new Equivalence<>(new com.contentful.java.cda.CdaCallbackDispatcher(mapping, 1)));

    return new Slot<>(equivalence, value);
  }

  public final Slot<URI> getHistory() {
    // Double-checked lazy initialisation: the lock on uriHistory makes buildHistory run at most
    // once even if calls race, and later calls return the same Slot without locking.
    Slot<URI> state = uriHistory.get();

    if (state == null) {
      synchronized (uriHistory) {
        state = uriHistory.get();

        if (state == null) {
          state = buildHistory();
          uriHistory.set(state);
        }
      }
    }

    return state;
  }

  public final WebView getWebView() {
    // Same pattern as getHistory, so createWebView runs once and every lifecycle method acts on
    // that single instance.
    WebView webView = webViewRef.get();

    if (webView == null) {
      synchronized (webViewRef) {
        webView = webViewRef.get();

        if (webView == null) {
          webView = createWebView();
          webViewRef.set(webView);
        }
      }
    }

    return webView;
  }

  public final WebView createWebView() {
    WebView webView = new WebView(this.getContext());
    webView.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.beige_light));
    WebSettings settingsModification = webView.getSettings();
    // Mode kept when no LoadModes entry matches the stored argument.
    int selectedMode = 1;
    settingsModification.setAllowContentAccess(true);
    settingsModification.setAllowFileAccess(true);
    settingsModification.setJavaScriptEnabled(true);
    settingsModification.setCacheMode(WebSettings.LOAD_DEFAULT);
    settingsModification.setJavaScriptCanOpenWindowsAutomatically(true);

    // clientProvider may supply a subclass, otherwise a plain PageWebViewClient is used. Its three
    // strategies are overwritten below either way, so a provided client contributes only
    // onPageDone and its other WebViewClient overrides.
    Maybe providedClient = Maybe.of(clientProvider).map(new ValueConverter(24));
    PageWebViewClient client =
        (PageWebViewClient)
            (providedClient instanceof Maybe.Some
                ? providedClient.get()
                : new PageWebViewClient());
    // Sends URL parsing, link taps and page-finished events back into this fragment: taps reach
    // loadUri and finished pages reach NetworkErrorHandler.accept2.
    client.uriParser = new SettingsFunction(this, 7);
    client.urlLoadConsumer = new UriLoadConsumer(this);
    client.pageFinishedConsumer = new NetworkErrorHandler(this);

    // A missing HAC_KEY reads as false, so without that argument the WebView renders in software.
    if (!getArguments().getBoolean(HAC_KEY)) {
      webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    // The argument holds the value WebViewFragmentBuilder encoded with LoadModes.toValue. The loop
    // reverses it by taking the first mode in LoadModes.values(3) whose encoded value matches.
    int targetMode = getArguments().getInt(MANUAL_TRACKING_KEY);

    for (int mode : LoadModes.values(3)) {
      if (LoadModes.toValue(mode) == targetMode) {
        selectedMode = mode;
        break;
      }
    }

    this.loadMode = selectedMode;

    webView.setWebViewClient(client);
    // Consuming long presses keeps the WebView's own long-press handling from running.
    webView.setOnLongClickListener(new LongClickSuppressor());

    return webView;
  }

  public Unit loadHtml(String location, String html) {
    final Matcher matcher = TITLE_PATTERN.matcher(html);
    // The fallback from SupplierSwitch(6) is used when no title matches; the title names the
    // screen if tracking parsing fails.
    final String title =
        (String) Maybe.fromCondition(matcher.find(), new TaskResultSupplier(matcher, 1))
            .orElseGet(new SupplierSwitch(6));
    Maybe target = Maybe.of(this.getActivity());
    final Bundle metadata;
    boolean isTanimachi = new UserRestorer(requireActivity()).restore().isTanimachi();

    TrackingEvent data;
    // On TrackingException a diagnostic report carries the title and location, and the event falls
    // back to the title with empty parameters, so a page view is still recorded.
    try {
      final CustomParamFactory.CustomTrackingValue result =
          CustomParamFactory.parseTrackingValue(html, title);
      metadata = result.params;
      CustomParamFactory.addMembershipParam(metadata, isTanimachi);
      data = new TrackingEvent(target, Maybe.of(result.screenName), metadata);
    } catch (TrackingException e) {
      DiagnosticReporter.sendDiagnosticReport(
          "Metadata Parse Error",
          androidx.recyclerview.widget.p_2.i("Page Title: ", title, "\nUri: ", location),
          "PageViewTracking");
      data = new TrackingEvent(target, Maybe.of(title), new Bundle());
    }

    // Stored before sending so that onResume can resend it. In mode 2, loading pages A then B
    // sends only A, while mode 1 sends both.
    final Maybe<TrackingEvent> pageData = this.pageData = Maybe.of(data);
    if (this.loadMode == 1
        || (this.loadMode == 2 && !this.sentPageView)) {
      this.sentPageView = true;
      pageData.ifPresent(new ValueSink(6));
    }

    // The server's base URL gives the inline HTML an origin for relative links. Link taps still reach
    // shouldOverrideUrlLoading.
    this.getWebView()
        .loadDataWithBaseURL(app.api.ServerSettings.baseUrl(), html, "text/html", "UTF-8", null);

    return Unit.INSTANCE;
  }

  public final void loadUri(URI uri) {
    // Same CLEAR_TOP redirect to PortalActivity as onResume when no urlFilter is set.
    final UnaryFunction<URI, Boolean> filter = this.urlFilter;
    if (filter == null && getActivity() != null) {
      Intent intent = new Intent(getActivity(), PortalActivity.class);
      intent.setFlags(0x04000000);
      getActivity().startActivity(intent);
      return;
    }
    final String uriString = uri.toString();

    // Each requested URI is left as a manual Bugsnag breadcrumb for crash reports.
    HashMap<String, Object> metadata = new HashMap<>();
    metadata.put("uri", uriString);
    BreadcrumbType type = BreadcrumbType.MANUAL;
    com.bugsnag.android.Bugsnag.leaveBreadcrumb("Webview URL", metadata, type);

    // Accepted URIs are loaded here; rejected ones are handed back to the caller in the else
    // branch.
    if (this.urlFilter.apply(uri).booleanValue()) {
      // A .png URI is still loaded, but it is also reported.
      if (uriString.endsWith(".png")) {
        DiagnosticReporter.sendDiagnosticReport(
            "Unexpected image URL: ".concat(uriString),
            new TrackingException(),
            "WebViewFragment");
      }
      // If the equivalence says the URI matches current, only current is replaced; otherwise the
      // old current is pushed first. For example, loading A then B leaves previous [A] and current
      // B. History moves even when the load below does not happen, such as when offline or
      // detached.
      final Slot<URI> history = getHistory();
      Object current = history.current;
      if ((Boolean) history.equivalence.strategy.equal(current).apply(uri)) {
        history.current = uri;
      } else {
        history.previous.offerLast(history.current);
        history.current = uri;
      }

      if (getActivity() != null) {
        // Offline: a short snackbar appears on the root view, and the error page replaces the
        // content only when no fetch has succeeded, so an already loaded page stays visible.
        if (!NetworkChecker.isOnline(getActivity())) {
          int defaultValue = LaunchSpeedAnalyzer.DEFAULT_VALUE;
          Registry registry = Registry.INSTANCE;
          Maybe.fromCondition(
              registry.entries.containsKey(
                  "jp.lanvavex.sumo.app.activities.delegate.logic.LaunchSpeedAnalyzer"),
              new SwitchCallable(
                  1,
                  registry,
                  "jp.lanvavex.sumo.app.activities.delegate.logic.LaunchSpeedAnalyzer"));
          Maybe rootView = Maybe.of(getView());
          if (rootView instanceof Maybe.Some) {
            Snackbar.make(
                    (View) rootView.get(),
                    R.string.mobile_error_check_network,
                    Snackbar.LENGTH_SHORT)
                .show();
          }
          if (!this.pendingReload) {
            showNetworkError();
          }
        } else {
          loadingHelper.showLoadingFragment();

          // Cleared before the fetch; UriLoadConsumer.accept sets it again when the whole chain
          // succeeds.
          this.pendingReload = false;
          SumoApiClient apiClient = ((SumoApplication) requireActivity().getApplication()).component;
          String pageUrl = uri.toString();
          Request request = new Request.Builder().url(pageUrl).build();
          Call call = apiClient.httpClient.newCall(request);
          CallTask task = new CallTask(call, 24);
          // The HTTP call runs on the io scheduler and Mapper(23) maps it there. The chain then
          // switches to AndroidSchedulers, so LoadEventsWithMetadata and both callbacks run on
          // that scheduler.
          Single fetched = new SingleFromCallable<>(task).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
          Mapper mapper = new Mapper(23);
          Single delivered =
              new SingleMap<>(fetched, mapper).observeOn(app.scheduler3.AndroidSchedulers.getScheduler());
          LoadEventsWithMetadata htmlLoader = new LoadEventsWithMetadata(2, this, uri);
          Single source = new SingleMap<>(delivered, htmlLoader);
          UriLoadConsumer onSuccess = new UriLoadConsumer(this);
          NetworkErrorHandler onError = new NetworkErrorHandler(this);
          // On success the observer only flags pendingReload; on error, NetworkErrorHandler.accept
          // leads to the error page. The observer is kept through addDisposable.
          ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
          source.subscribe(observer);
          this.addDisposable(observer);
        }
      }
    } else {
      // The rejected URI goes into a bundle under URI_KEY, nested under CALLBACK_KEY where
      // uriFromIntent reads it back.
      Intent intent = new Intent();
      Bundle fragmentArgs = new Bundle();
      fragmentArgs.putSerializable(URI_KEY, uri);
      intent.putExtra(CALLBACK_KEY, fragmentArgs);
      this.startIntentForResult(new Maybe.Some<>(intent), true);
    }
  }

  public final void showNetworkError() {
    String pageTmpl;
    // An IOException while opening the asset is rethrown unchecked.
    try {
      pageTmpl =
          c2_2.O(
              this.getActivity().getResources().getAssets().open("html/network_error.html"));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }

    // The message and action strings fill the template's first and second format arguments.
    final String page =
        String.format(
            pageTmpl,
            this.requireContext().getString(R.string.network_error_html_message),
            this.requireContext().getString(R.string.network_error_html_action));

    // Going through loadHtml means the error page also produces a tracking event under the current
    // mode, with html/network_error.html as the location in any parse report.
    this.loadHtml("html/network_error.html", page);
  }
}
