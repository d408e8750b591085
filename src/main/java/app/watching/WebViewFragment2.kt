/*
 * Hosts one lazily created WebView that loads the URI stored in the arguments under URI_KEY and
 * takes the place of a hidden placeholder in the layout. The page client reports URL changes to
 * onUrlChanged. A URL ending in a #fragment starts a verification flow unless WatchingInfoStore
 * already holds today's date. While that flow runs, pendingAuth blocks back navigation and stops
 * onPageFinished from calling startLoading. For users without the tanimachi flag, an interstitial
 * is loaded and then either handed to loginHelper or shown. Success with an empty message records
 * today as watched.
 */
package app.watching

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import java.net.URI
import java.util.concurrent.atomic.AtomicReference

import app.callbacks.BackPressHandler
import app.callbacks.LifecycleFragment
import app.callbacks.LifecycleActivity
import app.callbacks2.ViewUpdateConsumer
import app.ui.NoticeDialogPresenter.ErrorDialogFragment
import loading.ContentLoader
import verification.TanimachiVerificationLauncher
import app.ui.AdManager
import app.ui.InterstitialAdController
import app.ui.InterstitialLoadCallback

import jp.lanvavex.sumo.R
import jp.lanvavex.sumo.app.activities.delegate.logic.UserTransitionInfo
import jp.lanvavex.sumo.app.contents.parts.web.WatchingInfoData
import jp.lanvavex.sumo.domain.user.User

import org.joda.time.DateTime

class WebViewFragment2 : LifecycleFragment(), BackPressHandler {
    companion object {
        /**
         * Its argument value must be present and be a java.net.URI, because both loaders cast it
         * to URI and throw otherwise.
         */
        val URI_KEY = WebViewFragment2::class.java.canonicalName!! + "_uri_key"
        // matches a URL that ends in a #fragment
        private val FRAGMENT_PATTERN = java.util.regex.Pattern.compile("#[^#]+$")
        @JvmField
        val TAG: String = WebViewFragment2::class.java.simpleName
    }

    /**
     * Holds the single WebView, which getWebView sets once under double-checked locking.
     */
    private val webViewRef = AtomicReference<WebView>()

    /**
     * Used only in onUrlChanged, where a nextInt() of exactly zero forces verification even on a
     * day already marked as watched.
     */
    private val random = System.nanoTime().let { kotlin.random.Random(it) }
    private var pendingAuth = false
    private val loadingIndicator = ContentLoader.forContainer(this, R.id.webview_fragment_container, android.R.color.transparent)
    private val loginHelper = AdManager(true)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.webview_fragment, container, false) as ViewGroup
        val replacedView = view.findViewById<View>(R.id.webview)!!
        // The placeholder's layout params are passed to the real WebView, and the placeholder is
        // hidden rather than removed.
        view.addView(getWebView(), replacedView.layoutParams)
        replacedView.visibility = View.GONE
        return view
    }

    override fun onDestroyView() {
        // An IllegalArgumentException here is ignored so that super.onDestroyView() still runs.
        try {
            ViewUpdateConsumer(3).accept(view as ViewGroup)
        } catch (_: IllegalArgumentException) {
        }
        super.onDestroyView()
    }

    fun loadInitialUrl() {
        // Reloads the argument URI into the existing WebView. createWebView already loads it once
        // when the view is first built.
        getWebView().loadUrl((arguments?.getSerializable(URI_KEY) as URI).toString())
    }

    override fun consumeBackPress(): Boolean {
        if (!pendingAuth && getWebView().canGoBack()) {
            val history = getWebView().copyBackForwardList()
            val currentUrl = getWebView().url
            // The previous history entry is reported before going back, so the verification check
            // runs against the destination URL.
            onUrlChanged(history.getItemAtIndex(history.currentIndex - 1).url)
            getWebView().goBack()
            // If the page being left ends in a #fragment, a second goBack runs 200 ms later and
            // steps one more entry back past the one the first goBack reaches.
            if (FRAGMENT_PATTERN.matcher(currentUrl ?: "").find()) {
                Handler(Looper.getMainLooper()).postDelayed({
                    getWebView().goBack()
                }, 200)
            }
            return true
        }
        return false
    }

    fun getWebView(): WebView {
        // The second read inside the lock stops two threads that both missed the fast path from
        // each creating a WebView.
        return webViewRef.get() ?: synchronized(webViewRef) {
            webViewRef.get() ?: createWebView().also { webViewRef.set(it) }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(): WebView {
        val webView = WebView(requireContext())
        webView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.beige_light))
        webView.webViewClient = object : WebViewClient() {
            // Remembers the last reported URL, so onUrlChanged runs only when view.url changes and
            // not on every resource load.
            private var lastUrl = ""
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                loadingIndicator.showLoadingFragment()
                super.onPageStarted(view, url, favicon)
            }

            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
                val currentUrl = view.url ?: ""
                if (lastUrl != currentUrl) {
                    lastUrl = currentUrl
                    onUrlChanged(currentUrl)
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // While verification is pending, the loader stays up after the page finishes; the
                // verification observer calls startLoading instead.
                if (!pendingAuth) {
                    loadingIndicator.startLoading()
                }
            }
        }
        webView.settings.allowContentAccess = true
        webView.settings.allowFileAccess = true
        webView.settings.javaScriptEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.settings.javaScriptCanOpenWindowsAutomatically = true

        // The argument URI is loaded as soon as the view is built, so a missing or non-URI
        // argument fails on the first getWebView call.
        webView.loadUrl((arguments?.getSerializable(URI_KEY) as URI).toString())
        return webView
    }

    /**
     * Returns Unit when no verification starts; otherwise it returns the observer subscribed to
     * the flow.
     */
    fun onUrlChanged(url: String?): Any {
        // Only URLs that end in a #fragment, such as .../page#live, can start verification. Any
        // other URL clears pendingAuth.
        if (url == null || !FRAGMENT_PATTERN.matcher(url).find()) {
            pendingAuth = false
            return Unit
        }
        // Verification is skipped when the stored watchedDay equals today as a yyyyMMdd integer. A
        // missing value counts as not watched.
        if (WatchingInfoStore(requireContext()).preferenceValue.map { it.watchedDay == DateTime().toString("yyyyMMdd").toInt() }.orElse(false) && random.nextInt() != 0) {
            pendingAuth = false
            return Unit
        }
        pendingAuth = true
        loadingIndicator.showLoadingFragment()
        // The result is observed on the scheduler from AndroidSchedulers, so the dialog and loader
        // work that follows runs there.
        val userSingle = TanimachiVerificationLauncher.createTanimachiVerification(requireActivity() as LifecycleActivity)
            .observeOn(app.scheduler3.AndroidSchedulers.getScheduler())
        val errorSingle: io.reactivex.rxjava3.core.Single<String> = (userSingle as io.reactivex.rxjava3.core.Single<Any>).flatMap<String> { signedIn: Any ->
            val user = signedIn as User
            // Users with tanimachi set skip ads and yield an empty message, which the observer
            // treats as success.
            if (!user.tanimachi) {
                val interstitialAdController = InterstitialAdController(requireActivity())
                val adContext = interstitialAdController.activity
                val adUnitId = adContext.getString(interstitialAdController.adUnitIdRes)
                com.google.android.gms.ads.interstitial.InterstitialAd.load(adContext, adUnitId, com.google.android.gms.ads.AdRequest.Builder().build(), InterstitialLoadCallback(interstitialAdController))
                // When this is true, the ad goes to loginHelper and the chain never emits, so the
                // observer never runs and pendingAuth stays set until a later onUrlChanged clears
                // it.
                if (UserTransitionInfo(requireActivity()).shouldConfirmDefault()) {
                    loginHelper.prepareAd(requireActivity() as LifecycleActivity, interstitialAdController)
                    loadingIndicator.startLoading()
                    io.reactivex.rxjava3.core.Single.never<String>()
                } else {
                    // Otherwise the value emitted by showAd becomes the message, and an error from
                    // showAd becomes an error in this chain.
                    io.reactivex.rxjava3.core.Single.create<String> { emitter ->
                        interstitialAdController.showAd().subscribe({ emitter.onSuccess(it) }, { emitter.onError(it) })
                    }
                }
            } else {
                io.reactivex.rxjava3.core.Single.just("")
            }
        }
        // A non-empty message shows an error dialog, and an empty one saves today as watched. Both
        // paths, and any error, call startLoading and clear pendingAuth.
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<String>({ errorMsg ->
            if (errorMsg.isNotEmpty()) {
                ErrorDialogFragment().show(parentFragmentManager, null)
            } else {
                WatchingInfoStore(requireContext()).save(WatchingInfoData(DateTime().toString("yyyyMMdd").toInt()))
            }
            loadingIndicator.startLoading()
            pendingAuth = false
        }, { _: Throwable ->
            loadingIndicator.startLoading()
            pendingAuth = false
        })
        // The observer is registered with addDisposable before subscribing, so it is tracked from
        // the start of the subscription.
        addDisposable(observer)
        errorSingle.subscribe(observer)
        return observer
    }
}
