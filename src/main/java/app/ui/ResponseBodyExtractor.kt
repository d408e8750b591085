package app.ui

import framework.ActivityResult

/**
 * Reduces an activity result to its Boolean outcome.
 */
object ResponseBodyExtractor : (ActivityResult) -> Boolean {
    override fun invoke(res: ActivityResult): Boolean {
        return res.result()
    }
}
