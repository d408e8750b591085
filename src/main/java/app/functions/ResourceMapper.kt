/*
 * Pairs a captured argument with a kind code, and apply casts both to the types the chosen branch
 * expects. The branches hash a Doc, match a menu item id, map a URI path to a navigation item,
 * save a decremented transition count and create a video supplier. Others read a winning count,
 * pair a query parameter name with its value, wrap a fragment in a condition, resolve a string
 * resource and decide whether a push route is enabled.
 */
package app.functions

import android.net.Uri
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import app.dispatch.Doc
import app.navigation.model.NavigationItems
import app.dispatch.Maybe
import loading.ContentLoader
import app.callbacks2.VideoSupplier
import app.quabefen.ui.QuabefenPagerAdapter
import app.stats.HeyaStats
import app.ui2.CountHolder
import app.video.VideoErrorHandler
import app.fragments.VoteFragment
import jp.lanvavex.sumo.app.activities.delegate.logic.UserTransitionInfo
import jp.lanvavex.sumo.app.activities.detail.VideoActivity
import jp.lanvavex.sumo.app.services.FcmIntentService
import java.net.URI
import java.util.regex.Pattern

class ResourceMapper(val arg: Any?, val kind: Int) :
    UnaryFunction<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        return when (kind) {
            0 -> {
                arg as Ord<Any?>
                var doc = value as Doc<*>
                // Folds the elements with hash = hash * 419 + hashOf(head), starting from 239. An
                // empty Doc gives 239, and one element hashing to 1 gives 239 * 419 + 1 = 100142.
                // Int overflow wraps silently.
                var hash = 239
                while (true) {
                    if (doc is Doc.Nil<*>)
                        return hash
                    hash = hash * 419 + arg.hashOf(doc.head())
                    // Advances to the tail until Nil ends the loop and returns the accumulated
                    // hash.
                    doc = (doc.tail().get()) as Doc<*>
                }
            }


            2 -> {
                arg as MenuItem
                value as Int
                // True when the menu item's id equals the given id.
                return arg.itemId == value
            }

            3 -> {
                arg as CountHolder
                value as URI
                // Counts are keyed by URI path, and any found count is mapped to a navigation item
                // by NavigationItems.findItem.
                return arg.counts.getValue(value.path).map(UnaryFunction<Int, Any?> { NavigationItems.findItem(it) })
            }

            4 -> {
                arg as UserTransitionInfo

                value as UserTransitionInfo.TransitionCount
                // Saves a copy with count one lower and all other fields unchanged.
                arg.save(
                    value.copy(
                        count = value.count - 1
                    )
                )
            }
            5 -> {

                arg as VideoActivity
                value as String?
                VideoActivity.fragmentTag

                // The video id may be null and is passed on as is.
                VideoSupplier(0, value, arg)
            }

            6 -> {
                arg as HeyaStats
                value as QuabefenPagerAdapter.Division
                // A division missing from winningCounts counts as 0 wins.
                return Maybe.ofNullable(arg.winningCounts[value] as Int?).orElse(0) as Int
            }
            7 -> {
                arg as Uri
                value as String
                VoteFragment.LOG
                // Pairs the parameter name with its value, which Uri.getQueryParameter returns as
                // null when the parameter is absent.
                return Pair3(value, arg.getQueryParameter(value))
            }

            8 ->{
                arg as ContentLoader
                ContentLoader.fragmentTag
                value as Fragment
                // Only the fragment is used, and arg is merely checked by the cast.
                return ConditionFunction(value,
                    8
                )
            }

            9 -> {
                arg as VideoErrorHandler
                value as Int
                // The value is a string resource id, and a null context makes the assertion throw.
                return arg.context!!.resources.getString(value)
            }

            else -> {
                arg as FcmIntentService
                value as FcmIntentService.Route
                val log = FcmIntentService.logger
                val context = arg
                val uri = value.uri
                val pushNotificationFeature: Int
                // Notification category by API path: 1 = features, 2 = torikumi, 3 = other
                if (Pattern.matches("/api/v1/features/[0-9]+", uri.path)) {
                    pushNotificationFeature = 1
                } else if (Pattern.matches("/api/v1/torikumi/([0-9_]+)", uri.path)) {
                    pushNotificationFeature = 2
                } else {
                    pushNotificationFeature = 3
                }
                // Category 3 is always allowed. Categories 1 and 2 read a boolean preference whose
                // key is a string resource chosen by category, and it defaults to true when unset.
                if (pushNotificationFeature == 3) {
                    true
                } else {
                    val defaults =
                        PreferenceManager.getDefaultSharedPreferences(
                            context
                        )
                    defaults.getBoolean(
                        context.getString(
                            com.google.android.gms.internal.measurement.a_2.i(pushNotificationFeature)
                        ),
                        true
                    )
                }
            }
        }

    }

}
