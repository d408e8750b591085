/*
 * Accepts an item when the value from W0().o() is a w0_2 whose e_5() is a v0_2.
 */
package app.filter

import dh.s1_2

import nf.v0_2
import nf.w0_2

object ClassDescriptorPredicate : (s1_2) -> Boolean {
    override fun invoke(it: s1_2): Boolean {
        val descriptor = it.W0().o()
        return descriptor != null && descriptor is w0_2 && descriptor.e_5() is v0_2
    }
}
