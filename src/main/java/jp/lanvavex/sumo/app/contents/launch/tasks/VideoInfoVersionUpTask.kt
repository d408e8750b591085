package jp.lanvavex.sumo.app.contents.launch.tasks

import android.content.Context
import app.callbacks.LifecycleActivity
import com.contentful.java.cda.CdaCallbackDispatcher
import io.reactivex.rxjava3.core.Completable

class VideoInfoVersionUpTask(
        context: LifecycleActivity
): LaunchTask("VideoInfoVersionUpTask") {

    @JvmField val context: Context = context

    companion object {
        const val VERSION = 0
    }

    /**
     * Moves the last-play record of the old store (LastPlayVideoInfo) into LastPlayVideoInfo2;
     * the body is CdaCallbackDispatcher's subscribe.
     */
    override fun createTask(): Completable = Completable.create(CdaCallbackDispatcher(this, 0))
}
