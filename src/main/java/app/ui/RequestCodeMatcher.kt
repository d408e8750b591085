/*
 * Matches activity result events against one request code.
 */
package app.ui

import app.callbacks.ActivityResultEvent as ActivityResult

class RequestCodeMatcher(private val requestCode: Int?) : (ActivityResult) -> Boolean {
    override fun invoke(res: ActivityResult): Boolean {
        // A null requestCode matches nothing; otherwise the event's code must be equal.
        return requestCode?.let(res.requestCode::equals) ?: false
    }
}
