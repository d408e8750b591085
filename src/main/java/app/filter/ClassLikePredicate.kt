/*
 * Accepts an item when the value from W0().o() is a non-null v0_2 or w0_2.
 */
package app.filter

import dh.s1_2

import nf.v0_2
import nf.w0_2

object ClassLikePredicate : (s1_2) -> Boolean {
    override fun invoke(it: s1_2): Boolean {
        val descriptor = it.W0().o()
        return descriptor != null && (descriptor is v0_2 || descriptor is w0_2)
    }
}
