package jp.lanvavex.sumo.app.contents.launch.tasks

import android.content.Context
import android.preference.PreferenceManager
import app.callbacks.LifecycleActivity
import jobs.CallbackJob
import work.Job

class VideoInfoVersionUpTask(
        context: LifecycleActivity
): LaunchTask("VideoInfoVersionUpTask") {

    private val context: Context = context

    companion object {
        private const val VERSION = 0
    }

    /**
     * Removes the old VideoPlayInfo entry, keyed by its canonical class name, then reports
     * VERSION. This runs every time, and an absent key is skipped.
     */
    override fun createTask(): Job = CallbackJob { callback ->
        PreferenceManager.getDefaultSharedPreferences(context).also {
            val key = VideoPlayInfo::class.java.canonicalName
            val hasData = it.contains(key)
            if (hasData) {
                // apply() writes in the background and does not wait for the disk.
                it.edit().remove(key).apply()
            }
            callback.onNext(VERSION)
        }
    }
}
