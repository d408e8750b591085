/*
 * Maps an activity result event to true when it reports an OK result, and to false otherwise.
 */
package app.ui

import app.callbacks.ActivityResultEvent as ActivityResult

object ResponseBodyExtractor : (ActivityResult) -> Boolean {
    override fun invoke(res: ActivityResult): Boolean {
        return res.isResultOk()
    }
}
