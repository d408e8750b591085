/*
 * Runs an ad flow each time a tracked activity resumes. show restores the user and stops for
 * Tanimachi users. It then saves a visit count stamped with the server time and lets only every
 * third count go on. Next it loads an interstitial and either shows it at once or first asks
 * through SelectPlayingAdDialog, whose answer AdOrTanimachiRouter handles. shouldShowAd is cleared
 * just before an ad is shown, so the resume that follows skips one run.
 */
package app.ui

import app.prinoro.UserRestorer
import android.annotation.SuppressLint
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.dialogs.ErrorDialogFragment
import dialog.SelectPlayingAdDialog
import app.callbacks.LifecycleCallbacks
import app.callbacks.LifecycleActivity as BaseActivity
import io.reactivex.Observable
import app.scheduler3.AndroidSchedulers
import io.reactivex.disposables.Disposable
import jp.lanvavex.sumo.app.activities.delegate.logic.UserTransitionInfo
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants
import org.slf4j.LoggerFactory
import clock.ContextUtils as ServerTime
import app.compat.Ids

class AdManager(mock: Boolean = false) : LifecycleCallbacks() {

    companion object {
        @JvmField val logger = LoggerFactory.getLogger(AdManager::class.java)
    }

    /**
     * With mock set, resuming does nothing, so only the skip-flag logic runs.
     */
    private val showOnResume = if (mock) {
        { _: BaseActivity -> }
    } else {
        this::show
    }

    /**
     * Holds the one running flow; show disposes the previous flow before starting a new one, and
     * onDestroy disposes it.
     */
    private var disposable: Disposable? = null
    /**
     * Created on the first show and reused by later calls on the same AdManager.
     */
    private var progressDialog: LoadingController? = null

    override fun onDestroy(activity: BaseActivity) {
        disposable?.dispose()
    }

    // When false, the next onResume skips showing once.
    var shouldShowAd = true
    /**
     * A newly created activity always gets the flow on its first resume, even if a skip was
     * pending.
     */
    override fun onCreate(savedInstanceState: Bundle?, activity: BaseActivity) {
        shouldShowAd = true
    }

    override fun onResume(activity: BaseActivity) {
        if (shouldShowAd) {
            showOnResume(activity)
        } else {
            // Consumes the skip so only one resume is passed over.
            shouldShowAd = true
        }
    }

    @SuppressLint("CheckResult")
    fun show(activity: BaseActivity) {
        progressDialog = progressDialog
                ?: LoadingController.create(activity, android.R.color.black, android.R.color.black)
        progressDialog?.showLoadingFragment()

        disposable?.dispose()
        // Tanimachi users end the flow in the first filter, which calls the same startLoading that
        // every other exit calls.
        disposable = Observable.fromCallable { UserRestorer(activity).restore() }
                .filter {
                    (!it.isTanimachi()).also { b ->
                        if (!b) progressDialog?.startLoading()
                        else Unit
                    }
                }.flatMapSingle {
                    ServerTime.now(activity)
                }.map { now ->
                    val info = UserTransitionInfo(activity)
                    // Adds one to the saved count, or starts at 1 when none is stored; a saved 2
                    // becomes 3 and is saved before the check below.
                    val count = info.load()
                            .map { UserTransitionInfo.TransitionCount(it.count + 1, now) }
                            .orElseGet { UserTransitionInfo.TransitionCount(1, now) }
                    info.save(count)
                    // The next filter keeps only counts divisible by 3: counts 1 and 2 end the
                    // flow after startLoading, and 3, 6, 9 go on.
                    count.count to info.shouldConfirmDefault()
                }
                .filter { (count, _) ->
                    (count % 3 != 0).also { b ->
                        if (b) progressDialog?.startLoading()
                        else Unit
                    }.not()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { (_, shouldShow) ->
                    val interstitialAdController = InterstitialAdController(activity)
                    // The controller's subjects cache the load outcome, so showAd or the dialog
                    // path can subscribe before or after the load callback fires.
                    InterstitialAd.load(
                            interstitialAdController.activity, interstitialAdController.activity.getString(interstitialAdController.adUnitIdRes),
                            AdRequest.Builder().build(), InterstitialLoadCallback(interstitialAdController)
                    )
                    if (shouldShow) prepareAd(activity, interstitialAdController)
                    else {
                        // Set before showing so the resume that follows the ad does not start this
                        // flow again.
                        shouldShowAd = false
                        interstitialAdController.showAd().toObservable()
                    }
                }
                .subscribe({ errorMessage ->
                    progressDialog?.startLoading()
                    // An empty string comes after an ad is shown or the Tanimachi page is opened;
                    // a non-empty one is an ad load or show error.
                    if (errorMessage.isNotEmpty()) {
                        logger.warn(errorMessage)
                        ErrorDialogFragment.newInstance(jp.lanvavex.sumo.R.string.android_announcement_reward_ad_load_error, SumoExceptionConstants.UNKNOWN_ERROR).show(activity.supportFragmentManager, null)
                    }
                }, { e ->
                    progressDialog?.startLoading()
                    // Errors are only logged; no dialog is shown for them.
                    logger.warn("Ad flow failed", e)
                })
    }

    /**
     * Shows the choice dialog tagged with a fresh request code and routes the first matching
     * result to AdOrTanimachiRouter. The interstitial is already loading meanwhile.
     */
    fun prepareAd(activity: BaseActivity, interstitialAdController: InterstitialAdController): Observable<String> {
        progressDialog?.startLoading()
        val request = Ids.nextId()
        SelectPlayingAdDialog()
                .apply {
                    setRequest(request, null)
                    hostActivity = activity
                }
                .show(activity.supportFragmentManager, null)

        // take(1) ends the stream after the first matching result, so later results with the same
        // code are ignored.
        return activity.activityResults()
                .filter(RequestCodeMatcher(request))
                .map(ResponseBodyExtractor)
                .take(1)
                .flatMapSingle(AdOrTanimachiRouter(this, interstitialAdController, activity)::invoke)
    }
}
