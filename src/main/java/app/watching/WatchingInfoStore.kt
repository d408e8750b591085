/*
 * Stores WatchingInfoData through PreferenceStore. WebViewFragment2 reads the watched day from it
 * and saves it after verification.
 */
package app.watching

import android.content.Context

import app.storage.prefs.PreferenceStore

import jp.lanvavex.sumo.app.contents.parts.web.WatchingInfoData

class WatchingInfoStore(context: Context) : PreferenceStore<WatchingInfoData>(context) {
    companion object {
        const val version = 0
    }

}
