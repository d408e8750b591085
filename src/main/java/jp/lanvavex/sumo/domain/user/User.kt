/*
 * Immutable user record persisted through PreferenceStore, holding tanimachi status, the last
 * check time, an integer user id and an optional access token. withLatestCheck and withTanimachi
 * return copies with one field replaced, so stored data changes only when the caller saves the
 * copy.
 */
package jp.lanvavex.sumo.domain.user

import org.joda.time.DateTime
import app.storage.prefs.PreferenceStore
import proguard.annotation.Keep
import proguard.annotation.KeepClassMemberNames

/**
 * ユーザー情報
 * 「タニマチ」状態を確認するのもこのクラス
 */
@Keep
@KeepClassMemberNames
data class User(
        val tanimachi: Boolean,
        val latestCheck: DateTime,
        val urushiUserId: Int,
        val accessToken: String?
) : PreferenceStore.Persistable {

    fun isTanimachi(): Boolean = tanimachi

    /**
     * 指定された最終更新日をセットしたUserオブジェクトを生成する
     */
    fun withLatestCheck(latestCheck: DateTime): User = this.copy(latestCheck = latestCheck)

    /**
     * 指定されたタニマチ状態をセットしたUserオブジェクトを生成する
     */
    fun withTanimachi(tanimachi: Boolean): User = this.copy(tanimachi = tanimachi)

    companion object {
        private const val serialVersionUID: Long = -938297066388385824L
    }
}
