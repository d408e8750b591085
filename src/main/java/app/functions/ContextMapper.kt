/*
 * Wraps one captured argument and a kind code into a single-argument function whose apply casts
 * both to the types the chosen branch expects and returns that branch's result. A mismatched
 * argument or value fails with ClassCastException. The branches hash and print optional values,
 * pair keys with looked-up values, roll a daily transition count, build category stats, compare
 * ids, wrap an item with a followed flag and name a network type.
 */
package app.functions

import android.net.NetworkInfo
import androidx.fragment.app.Fragment
import ellaro.BirthplaceFragment
import ellaro.CategoryStats
import app.dispatch.Doc
import app.dispatch.LinkedKeyMap
import app.dispatch.Maybe
import app.dispatch.Observable
import app.ellaro.EllaroCategory
import app.mivibex.IntEqualityFunction
import app.mivibex.IntPredicateFunction
import app.register2.MivibexFragment
import app.stats.HeyaStats
import app.tracking.NetworkTypeGroups
import jp.lanvavex.sumo.app.activities.delegate.logic.UserTransitionInfo
import jp.lanvavex.sumo.infra.persistence.api.ellaro.heya.Heya
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.Mivibex
import org.joda.time.DateTime

/**
 * The meaning and required type of arg depend entirely on kind, so both must be chosen together by
 * the caller.
 */
class ContextMapper(val arg: Any?, val kind: Int) :
    UnaryFunction<Any?, Any?> {

    override fun apply(value: Any?): Any? {
        when (kind) {
            0 -> {
                arg as Ord<Any?>
                value as Maybe<Any?>
                // None always hashes to 0, and Some hashes its content with the Ord's hashOf.
                return if (value is Maybe.None<*>) 0 else arg.hashOf(value.get())
            }

            1 -> {
                val printer = arg as Printer<Any?>
                value as Maybe<Any?>
                return if (value is Maybe.None<*>)
                    // Gives "None", or "Some(" plus the printed content plus ")", so content
                    // printed as "5" becomes "Some(5)".
                    Doc.fromString("None")
                else
                    Doc.fromString("Some(")
                        .append(printer.printFunction.apply(value.get()) as Doc<Char>)
                        .append(Doc.single(')'))
            }

            2 -> {
                arg as LinkedKeyMap<Any?, Any?>
                // The looked-up value is unwrapped with get() and returned paired with the key
                // that found it.
                val found = arg.getValue(value).get()
                return Pair3(value, found)
            }

            3 -> {
                value as Int?
                return Pair3(arg, value)
            }

            4 -> {
                arg as DateTime
                value as UserTransitionInfo.TransitionCount
                // Dates are compared as yyyyMMdd integers, whose numeric order matches calendar
                // order. The same day gives 0, so the count goes up by one. Any later day gives at
                // least 1, so the count restarts at 1 from today.
                val today = arg.toString("yyyyMMdd").toInt()
                // firstTime must be set, or the non-null assertion throws.
                val firstDay = value.firstTime!!.toString("yyyyMMdd").toInt()
                return if (today - firstDay >= 1) {
                    value.copy(count = 1, firstTime = arg)
                } else {
                    value.copy(count = value.count + 1)
                }
            }

            5 -> {
                // The category comes from the fragment arguments under "key_category", the key
                // that ObjectMapper kind 22 writes. Missing arguments make the assertion throw.
                val fragment: Fragment = arg as BirthplaceFragment
                value as HeyaStats?
                return CategoryStats(
                    fragment.requireContext(),
                    value,
                    fragment.arguments!!
                        .getSerializable("key_category") as EllaroCategory?
                )
            }

            6 -> {
                arg as Heya
                value as Int
                // True when the value equals this Heya's id.
                return value == arg.getId()
            }

            7 -> {
                arg as Observable<Any?>
                value as Mivibex?
                val followed = arg.any(CapturingPredicate(value, 7))
                return MivibexFragment.MivibexItem(value, followed)
            }

            else -> {
                arg as NetworkInfo
                value as Int?
                val subtype = arg.subtype
                // Lookups run in order. First, wifiOnlyTypes is matched against the subtype and
                // mapped by SwitchFunction2(28). Failing that, a match in unknownTypes gives "4G".
                // Otherwise the result is "other-" plus the type name, such as "other-WIFI".
                var networkType = NetworkTypeGroups.wifiOnlyTypes
                    .find(IntPredicateFunction(subtype, 2))
                    .map(SwitchFunction2(28)) as Maybe<Any?>
                if (networkType !is Maybe.Some<*>) {
                    val lteType = NetworkTypeGroups.unknownTypes
                        .find(IntEqualityFunction(subtype, 1))
                    if (lteType is Maybe.Some<*>) {
                        lteType.get()
                        networkType = Maybe.Some<Any?>("4G")
                    } else {
                        networkType = Maybe.none()
                    }
                }
                return networkType.orElse("other-" + arg.typeName) as String
            }
        }
    }
}
