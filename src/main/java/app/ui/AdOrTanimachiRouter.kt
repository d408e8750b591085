/*
 * Acts on the dialog answer passed in by AdManager.prepareAd: true shows the interstitial, and
 * false opens the Tanimachi page and emits an empty string.
 */
package app.ui

import app.callbacks.LifecycleActivity as BaseActivity
import io.reactivex.Single
import jp.lanvavex.sumo.app.activities.delegate.logic.UserTransitionInfo
import routing.UrlRequester

class AdOrTanimachiRouter(val manager: AdManager, val adController: InterstitialAdController, val activity: BaseActivity) : (Boolean) -> Single<String> {
    override fun invoke(selectPlayingAd: Boolean): Single<String> {
        return if (selectPlayingAd) {
            // Cleared before showing so the resume after the ad skips one run.
            manager.shouldShowAd = false
            adController.showAd()
        } else {
            val info = UserTransitionInfo(activity)
            // Re-saves the stored count unchanged when one exists.
            info.load()
                    .ifPresent {
                        info.save(it)
                    }

            UrlRequester.buildUri("/api/v1/tanimachi")
                    .run {
                        UrlRequester.open(activity, this)
                    }
            // An empty result tells AdManager that no error dialog is needed.
            Single.just("")
        }
    }
}
