/*
 * Creates view models by finding every Initializer whose class equals the requested one and
 * calling its builder with the extras. The creation path without extras always throws.
 */
package app.viewmodel

import androidx.lifecycle.c0_2
import androidx.lifecycle.d0_2

class InitializerFactory(vararg val initializers: Initializer<*>) : d0_2.a_2 {
    override fun <T : c0_2?> a(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    override fun <T : c0_2?> b(modelClass: Class<T>, extras: MutableCreationExtras): T {
        var viewModel: c0_2? = null
        // Every entry is checked, so if a class is registered twice the last match wins, and a
        // result that is not a c0_2 leaves viewModel null.
        for (initializer in initializers) {
            if (initializer.viewModelClass == modelClass) {
                viewModel = initializer.initializer(extras) as? c0_2
            }
        }
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        } else {
            return viewModel as T
        }
    }
}
