/*
 * Forwards the rewarded ad load outcome into its controller's loadResult: the error text on
 * failure, or an empty string after storing the ad.
 */
package app.ui

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback(private val controller: RewardedAdController) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        controller.loadResult.onSuccess(error.message)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        // Stored with its full-screen callback before loadResult emits, so the show step sees the
        // ad.
        controller.rewardedAd = ad.also {
            it.setFullScreenContentCallback(controller)
        }
        controller.loadResult.onSuccess("")
    }
}
