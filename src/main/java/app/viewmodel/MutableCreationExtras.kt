/*
 * Creates extras that start with the entries of initialExtras, which defaults to a_2.a_3.b.
 */
package app.viewmodel

import app.viewmodel.a_2

class MutableCreationExtras(initialExtras: a_2 = a_2.a_3.b) : a_2() {
    init {
        a.putAll(initialExtras.a)
    }
}
