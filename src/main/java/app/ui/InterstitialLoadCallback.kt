/*
 * Forwards the interstitial load outcome to its controller's loadResult: the error text on
 * failure, or an empty string on success.
 */
package app.ui

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(private val adController: InterstitialAdController) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        adController.loadResult.onSuccess(error.message)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        // The ad is stored and given the controller as its full-screen callback before loadResult
        // emits, so showAd finds it set.
        adController.interstitialAd = ad.also {
            it.setFullScreenContentCallback(adController)
        }
        adController.loadResult.onSuccess("")
    }
}
