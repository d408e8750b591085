/*
 * Records up to five recently played video ids, newest in slot 1, with the time of the last
 * recorded play, and uses that record to decide replays. wasPlayedRecently shifts the ids and
 * saves the record; canPlayAgain only reads it, so its answer reflects the last save.
 */
package jp.lanvavex.sumo.domain.video

import android.annotation.SuppressLint
import android.content.Context
import jp.lanvavex.sumo.domain.user.User
import org.joda.time.DateTime
import app.storage.prefs.PreferenceStore
import proguard.annotation.Keep
import proguard.annotation.KeepClassMemberNames

/**
 * 直前の動画プレイ情報
 *
 * 再生する毎に、直近で再生した動画IDを最大5つ保存する
 */
class LastPlayVideoInfo2(context: Context) : PreferenceStore<LastPlayVideoInfo2.PlayVideoInfo2>(context), PlayAgainPolicy {

    companion object {
        const val VERSION = 0
    }

    @Keep
    @KeepClassMemberNames
    data class PlayVideoInfo2(
            val savedPlayIds1: VideoId?,
            val savedPlayIds2: VideoId? = null,
            val savedPlayIds3: VideoId? = null,
            val savedPlayIds4: VideoId? = null,
            val savedPlayIds5: VideoId? = null,
            val savedPlayTime: DateTime
    ) : PreferenceStore.Persistable {
        companion object {
            private const val serialVersionUID: Long = 5555097722608058902L
        }
    }

    /**
     * Tanimachi users may always replay. Otherwise a play is refused only when a record exists,
     * its newest id differs from id, and its saved time is later than now minus the next-content
     * window; e.g. another video saved 10 s ago is refused whenever that window exceeds 10 s.
     */
    override fun canPlayAgain(user: User, id: VideoId, now: DateTime): Boolean =
            user.tanimachi || !preferenceValue.filter { it.savedPlayIds1 != id }.exists { it.savedPlayTime > now.minusMillis(Video.DURATION_OF_NEXT_CONTENT_IN_MILLIS.toInt()) }

    /**
     * 最後に再生した情報を保存する
     */
    @SuppressLint("VisibleForTests")
    fun wasPlayedRecently(id: VideoId, playTime: DateTime): Boolean = preferenceValue.map { rawModel: PlayVideoInfo2 ->
        rawModel.copy().let(raw@{ currentModel ->
            // 再び再生している人は何もしない
            if (rawModel.savedPlayIds1 == id) {
                // Replaying the newest id keeps the record as it is, without updating the time; an
                // id found only in an older slot is pushed in again and may then occupy two slots.
                return@raw currentModel
            }
            // 5つまでしかストックすれないため、Nullだったらセット、セットされていれば一つずつずらす
            if (currentModel.savedPlayIds2 == null) {
                return@raw currentModel.copy(savedPlayIds2 = currentModel.savedPlayIds1, savedPlayIds1 = id, savedPlayTime = playTime)
            } else if (currentModel.savedPlayIds3 == null) {
                return@raw currentModel.copy(savedPlayIds3 = currentModel.savedPlayIds2, savedPlayIds2 = currentModel.savedPlayIds1, savedPlayIds1 = id, savedPlayTime = playTime)
            } else if (currentModel.savedPlayIds4 == null) {
                return@raw currentModel.copy(savedPlayIds4 = currentModel.savedPlayIds3, savedPlayIds3 = currentModel.savedPlayIds2, savedPlayIds2 = currentModel.savedPlayIds1, savedPlayIds1 = id, savedPlayTime = playTime)
            } else if (currentModel.savedPlayIds5 == null) {
                return@raw currentModel.copy(savedPlayIds5 = currentModel.savedPlayIds4, savedPlayIds4 = currentModel.savedPlayIds3, savedPlayIds3 = currentModel.savedPlayIds2, savedPlayIds2 = currentModel.savedPlayIds1, savedPlayIds1 = id, savedPlayTime = playTime)
            } else {
                // When all five slots are full, everything shifts down and the fifth id is
                // dropped, e.g. A,B,C,D,E plus F gives F,A,B,C,D.
                return@raw currentModel.copy(savedPlayIds5 = currentModel.savedPlayIds4, savedPlayIds4 = currentModel.savedPlayIds3, savedPlayIds3 = currentModel.savedPlayIds2, savedPlayIds2 = currentModel.savedPlayIds1, savedPlayIds1 = id, savedPlayTime = playTime)
            }
        })
    }.orElseGet {
        // Nothing is saved yet, so a new record is started that holds only this id.
        PlayVideoInfo2(savedPlayIds1 = id, savedPlayTime = playTime)
    }.let {
        // The Boolean returned is what save reports for this write.
        save(it)
    }
}
