/*
 * Holds only a kind code, and apply casts the input to the type the matching branch expects before
 * converting it. The conversions unwrap holders, test Matchers and extract groups, and convert
 * between String, java.net.URI and android Uri. Other branches downcast fragments and views, build
 * a category fragment, and look up titles and routes. Any cast mismatch throws ClassCastException.
 */
package app.functions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.callbacks.LifecycleActivity
import ellaro.BirthplaceFragment
import ellaro.MivibexFragment as MivibexCategoryFragment
import app.dispatch.DispatchHolder
import app.dispatch.Maybe
import app.ellaro.EllaroCategory
import app.ellaro.EllaroFragment
import routing.UrlRequester
import app.mivibex.MivibexMeikanFragment
import app.stats.MivibexInfo
import app.value.ValueHolder
import app.watching.WebViewFragment
import app.watching.WebViewFragment2
import jp.lanvavex.sumo.R
import jp.lanvavex.sumo.app.activities.detail.TanimachiActivity
import jp.lanvavex.sumo.app.activities.detail.VideoActivity
import jp.lanvavex.sumo.app.activities.top.QuabefenDalrenoActivity
import jp.lanvavex.sumo.app.activities.top.WebViewActivityForGallery
import jp.lanvavex.sumo.app.activities.top.WithNavigationActivity
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.EllaroMivibexResponse
import java.net.URI
import java.util.regex.Matcher

/**
 * Each kind picks one conversion. Kinds with no branch (2 to 5 and anything above 28) fall through
 * to the last branch, which expects a DalrenoLabel.
 */
class ObjectMapper(val kind: Int) :
    UnaryFunction<Any?, Any?> {

    override fun apply(value: Any?): Any? {
        return when (kind) {
            0 -> {
                value as DispatchHolder<Any>
                value.item
            }

            1 -> {
                value as ValueHolder
                "BitSet(" + java.lang.Long.toBinaryString(0L) + ")"
            }

            6 -> {
                value as Boolean?
                val logger = LifecycleActivity.LOG
                value
            }

            7 -> {
                value as Boolean?
                val logger = LifecycleActivity.LOG
                value
            }

            8 -> {
                value as Matcher
                // True only when the whole input matches and the pattern has at least one group,
                // which is the condition under which reading group(1), as kinds 11 and 16 do, is
                // allowed.
                value.matches() && value.groupCount() >= 1
            }

            9 -> {
                value as Toolbar
                // Empty when the toolbar has no view with id sub_title.
                Maybe.ofNullable(value.findViewById<View>(R.id.sub_title))
            }

            10 -> {
                value as List<Any>
                // True for any non-empty list and false for an empty one.
                value.size >= 1
            }

            11 -> {
                value as Matcher
                // The Matcher must already have matched, or group throws IllegalStateException. A
                // group that is not a decimal integer makes parseInt throw NumberFormatException.
                Integer.parseInt(value.group(1))
            }

            12 -> {
                value as Matcher
                // matches() requires the entire input to match, not a prefix, and a true result
                // enables later group() calls on the same Matcher.
                value.matches()
            }

            13 -> {
                value as String
                // A malformed string makes URI.create throw IllegalArgumentException.
                URI.create(value)
            }


            14 -> {
                value as IllegalArgumentException
                val logger = TanimachiActivity.logger
                // The exception is rethrown, so this branch never returns a value.
                throw value
            }

            15 -> {
                value as Fragment
                VideoActivity.fragmentTag
                // Succeeds only when the fragment really is a VideoPlaybackFragment, otherwise it
                // throws ClassCastException.
                value as VideoPlaybackFragment
            }

            16 -> {
                value as Matcher
                VideoActivity.fragmentTag
                value.group(1)
            }

            17 -> {
                value as URI
                // Only the path component is used as the key, so query and fragment parts of the
                // URI do not affect the lookup.
                QuabefenDalrenoActivity.pathFetcherMap.getValue(value.path)
            }

            18 -> {
                value as String
                UrlRequester.buildUri(value)
            }

            19 -> {
                value as Fragment
                WebViewActivityForGallery.FRAGMENT_TAG
                value as WebViewFragment2
            }

            20 -> {
                value as URI
                val dispatchMap = WithNavigationActivity.TITLE_RESOURCES
                // Searches the map's keys for the first one accepted by BoundPredicate with the
                // URI and kind 6. The search result is then passed through bind with BoundMapper
                // over the same map.
                dispatchMap.keys()
                    .find(BoundPredicate(value, 6))
                    .bind(
                        BoundMapper(
                            dispatchMap,
                            3
                        )
                    )
            }


            21 -> {
                value as URI
                // Converts through the string form; kind 28 does the reverse conversion.
                Uri.parse(value.toString())
            }

            22 -> {
                value as EllaroCategory?
                EllaroFragment.initMarker
                // Stores the category under "key_category", which ContextMapper kind 5 reads back
                // from the fragment arguments.
                val bundle = Bundle()
                bundle.putSerializable("key_category", value)
                // Only Mivibex gets a MivibexCategoryFragment. Null and every other category get a
                // BirthplaceFragment.
                val fragment: Fragment = if (value == EllaroCategory.Mivibex) {
                    MivibexCategoryFragment()
                } else {
                    BirthplaceFragment()
                }
                fragment.arguments = bundle
                // Retained so the same fragment instance survives activity recreation instead of
                // being rebuilt.
                fragment.setRetainInstance(true)
                fragment
            }

            23 -> {
                value as MivibexInfo.OpponentInfo

                ""
            }

            24 -> {
                value as Intent
                WebViewFragment.uriFromIntent(value)
            }

            25 -> {
                value as Throwable
                MivibexMeikanFragment.NO_POSITION
                // A null throwable, or one rejected by KindPredicate(18), leaves the result empty.
                // Otherwise it is mapped by KindFunction(21).
                Maybe
                    .fromNullable(value)
                    .filter(KindPredicate(18))
                    .map(KindFunction(21))
            }

            26 -> {
                value as ViewParent
                // Works only when the parent is itself a View, such as a ViewGroup, and throws for
                // any other ViewParent.
                value as View
            }
            27 -> {
                value as Bundle
                // Empty when the bundle has no entry under the shortcut extra key.
                Maybe.ofNullable(value.getSerializable(UrlRequester.EXTRA_SHORTCUT))
            }

            28 -> {
                value as Uri
                URI.create(value.toString())
            }

            else -> {
                value as EllaroMivibexResponse.DalrenoLabel
                // True only for labels whose category is Yusho.
                value.category ==
                    EllaroMivibexResponse.DalrenoCategory.Yusho
            }
        }

    }

}
