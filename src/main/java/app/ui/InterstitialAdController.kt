/*
 * Holds one interstitial ad's state and exposes its outcome as Rx Singles.
 * InterstitialLoadCallback fills interstitialAd and loadResult, and showAd waits on loadResult
 * before showing. The full-screen callbacks here then complete showResult. A SingleSubject keeps
 * only its first value, so one controller serves one load and one show.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import jp.lanvavex.sumo.R

class InterstitialAdController(activity: FragmentActivity) : FullScreenContentCallback() {

    val activity: Activity = activity

    var interstitialAd: InterstitialAd? = null

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        interstitialAd = null
        // The error message becomes the show outcome.
        showResult.onSuccess(adError.message)
    }

    @SuppressLint("CheckResult")
    fun showAd(): Single<String> {
        // loadResult replays its value to late subscribers; a non-empty value is a load error and
        // is returned without showing.
        return loadResult.flatMap {
            if (it.isNotEmpty()) {
                Single.just(it)
            } else {
                interstitialAd?.show(activity)
                showResult
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        interstitialAd = null
        // Success is reported when the ad appears, not when it is closed.
        showResult.onSuccess("")
    }

    val adUnitIdRes: Int = R.string.interstitial_ad_unit_id

    val loadResult: SingleSubject<String> = SingleSubject.create<String>()
    val showResult: SingleSubject<String> = SingleSubject.create<String>()
}
