/*
 * Contract deciding whether a user may replay a video at a given time.
 */
package jp.lanvavex.sumo.domain.video

import jp.lanvavex.sumo.domain.user.User
import org.joda.time.DateTime

/**
 * 再視聴に関する制約を定義するインターフェースです
 */
interface PlayAgainPolicy {
    fun canPlayAgain(user: User, id: VideoId, now: DateTime): Boolean
}
