package app.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import loading.LoadingIndicatorFragment

/**
 * The full-screen loading indicator that the ad flow lays over a screen while it decides whether
 * to offer an ad. showLoadingFragment() lays it on; startLoading() takes it off again, once the
 * flow moves on (to the dialog, the ad, or nothing).
 */
class LoadingController private constructor(
        private val activity: FragmentActivity,
        private val backgroundColor: Int,
        private val foregroundColor: Int
) {
    companion object {
        val TAG: String = LoadingController::class.java.name

        @JvmStatic
        fun create(activity: FragmentActivity, backgroundColor: Int, foregroundColor: Int) =
                LoadingController(activity, backgroundColor, foregroundColor)
    }

    fun showLoadingFragment() {
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved || manager.findFragmentByTag(TAG) != null) return
        val fragment = LoadingIndicatorFragment()
        fragment.arguments = Bundle().apply {
            putInt(LoadingIndicatorFragment.backgroundColorKey, backgroundColor)
            putInt(LoadingIndicatorFragment.foregroundColorKey, foregroundColor)
        }
        manager.beginTransaction().add(android.R.id.content, fragment, TAG).commitNowAllowingStateLoss()
    }

    fun startLoading() {
        val manager = activity.supportFragmentManager
        val fragment = manager.findFragmentByTag(TAG) ?: return
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
