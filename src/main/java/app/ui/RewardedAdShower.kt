/*
 * Turns a load message into the show outcome: a non-empty message passes through unchanged, and an
 * empty one shows the ad and waits for showResult.
 */
package app.ui

import com.google.android.gms.ads.OnUserEarnedRewardListener
import io.reactivex.rxjava3.core.Single

class RewardedAdShower(private val controller: RewardedAdController) : (String) -> Single<String> {
    override fun invoke(msg: String): Single<String> {
        return if (msg.isNotEmpty()) {
            Single.just(msg)
        } else {
            // The listener marks the reward so that dismissal reports success.
            controller.rewardedAd?.show(controller.activity, OnUserEarnedRewardListener { controller.userEarnedReward = true })
            controller.showResult
        }
    }
}
