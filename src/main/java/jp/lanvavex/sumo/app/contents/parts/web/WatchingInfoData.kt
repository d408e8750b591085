/*
 * Persistable record holding one watched-day integer; the Keep annotations keep its member names
 * unchanged under ProGuard.
 */
package jp.lanvavex.sumo.app.contents.parts.web

import app.storage.prefs.PreferenceStore
import proguard.annotation.Keep
import proguard.annotation.KeepClassMemberNames

@Keep
@KeepClassMemberNames
class WatchingInfoData(
        val watchedDay: Int,
): PreferenceStore.Persistable {
    companion object {
        private val serialVersionUID = 5583423949346246629L
    }
}
