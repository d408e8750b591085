/*
 * Persists a TransitionCount (count, first time, confirm flag) through PreferenceStore and reports
 * whether confirmation is needed.
 */
package jp.lanvavex.sumo.app.activities.delegate.logic

import androidx.fragment.app.FragmentActivity
import org.joda.time.DateTime
import app.storage.prefs.PreferenceStore
import proguard.annotation.Keep
import proguard.annotation.KeepClassMemberNames

class UserTransitionInfo(context: FragmentActivity) : PreferenceStore<UserTransitionInfo.TransitionCount>(context) {

    /**
     * 確認が必要かどうかを示す値。未保存の場合は true
     */
    fun shouldConfirmDefault(): Boolean = preferenceValue.map { value -> value.shouldConfirm }.orElse(true)

    /**
     * shouldConfirm defaults to true, which matches shouldConfirmDefault, since that method also
     * returns true when nothing is stored yet; the Keep annotations retain member names under
     * ProGuard.
     */
    @Keep
    @KeepClassMemberNames
    data class TransitionCount(
            val count: Int,
            val firstTime: DateTime,
            val shouldConfirm: Boolean = true
    ) : PreferenceStore.Persistable {
        companion object {
            private val serialVersionUID = -6190574485343318957L
        }
    }

    companion object {
        private val CUTOFF_DATE = DateTime(2001, 12, 31, 0, 0)
    }
}
