/*
 * Shows the photo gallery web page inside a WebViewFragment2 for routes under /photo-gallery/.
 * onCreate builds the page URI from the intent, hands it to the fragment through its arguments and
 * displays it under FRAGMENT_TAG. createLifecycleStream supplies the toolbar, dismiss and
 * navigation callbacks, and the dismisser finds the fragment by that same tag.
 */
package jp.lanvavex.sumo.app.activities.top

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.o_2
import androidx.recyclerview.widget.p_2
import app.callbacks.LifecycleActivity
import app.callbacks.LifecycleCallbacks
import com.google.android.gms.internal.measurement.a_2
import app.dispatch.LinkedKeyMap
import app.dispatch.Maybe
import app.dispatch.Observable
import app.ui2.FragmentDisplayers
import app.functions.Pair
import jp.lanvavex.sumo.R
import routing.Route
import routing.UrlRequester
import app.ui.FragmentDismisser
import app.ui.NavigationIntentDelegate
import app.ui.ToolbarConfigFragment
import app.watching.WebViewFragment2

@Route(navigationId = [R.id.gallery], value = ["/photo-gallery/$", "/photo-gallery/([A-Za-z0-9\\\\./#])+\$"])
class WebViewActivityForGallery : LifecycleActivity() {

    companion object {
        @JvmField
        val TAG: String = WebViewActivityForGallery::class.java.simpleName

        @JvmField
        val FRAGMENT_TAG: String = WebViewFragment2::class.java.canonicalName!!.let {
            p_2.h(it, WebViewFragment2::class.java.canonicalName)
        }

        private val NAVIGATION_MAP = Observable.of(Pair<String, Int>("/photo-gallery/$", R.id.gallery)).let {
            LinkedKeyMap.fromIterable(it) as LinkedKeyMap<String, Int>
        }
    }

    @JvmField
    val uriRouter = Maybe.Some(UrlRequester.buildUri("/photo-gallery/"))
    val sharedDelegate = ToolbarConfigFragment()
    val fragmentSwitcher = FragmentDisplayers.createDisplayer(supportFragmentManager, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.with_navigation_activity)

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // A URI carried by the intent is resolved against the /photo-gallery/ base; with none,
            // the base itself is loaded.
            val uri = UrlRequester.getUri(intent).map { uriRouter.value.resolve(it) }.orElse(uriRouter.value)

            val fragment = WebViewFragment2().also {
                val bundle = Bundle().apply {
                    putSerializable(WebViewFragment2.URI_KEY, uri)
                }
                it.arguments = bundle
            }
            fragmentSwitcher.show(fragment, FRAGMENT_TAG)
        }

        // ツールバーのタイトル表示を設定する
        sharedDelegate.updateTitle(getString(R.string.mobile_gallery))
    }

    override fun createLifecycleStream(): Observable<LifecycleCallbacks> = o_2.o<LifecycleCallbacks>().let {
        val navigationDelegate = NavigationIntentDelegate.of(NAVIGATION_MAP)
        // The dismisser must use FRAGMENT_TAG, the tag the fragment was shown under, or it cannot
        // find the fragment to remove.
        it.concat(Observable.of(sharedDelegate, FragmentDismisser { FragmentDismisser.dismissFragment(supportFragmentManager, FRAGMENT_TAG) }, navigationDelegate))
    }
}
