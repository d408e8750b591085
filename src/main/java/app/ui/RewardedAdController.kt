/*
 * Holds one rewarded ad's state, in the same pattern as InterstitialAdController but on RxJava 3
 * subjects. RewardedLoadCallback sets rewardedAd and loadResult. RewardedAdShower shows the ad and
 * sets userEarnedReward, and the callbacks here complete showResult.
 */
package app.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import io.reactivex.rxjava3.subjects.SingleSubject
import jp.lanvavex.sumo.R

class RewardedAdController(activity: FragmentActivity) : FullScreenContentCallback() {
    val activity: Activity = activity

    val adUnitIdRes: Int = R.string.reward_ad_unit_id

    var rewardedAd: RewardedAd? = null

    val loadResult: SingleSubject<String> = SingleSubject.create<String>()
    val showResult: SingleSubject<String> = SingleSubject.create<String>()
    var userEarnedReward = false

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        rewardedAd = null
        showResult.onSuccess(adError.message)
    }

    override fun onAdDismissedFullScreenContent() {
        rewardedAd = null
        // Unlike the interstitial, the outcome comes on dismissal, and it is an error message
        // unless the reward listener fired first.
        showResult.onSuccess(if (userEarnedReward) "" else "have not gotten rewarded yet")
    }
}
