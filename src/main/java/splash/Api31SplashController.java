package splash;

import android.app.Activity;

/**
 * From Android 12 (API 31) the system draws the splash screen itself from the launch theme, so
 * there is no theme to switch here; the keep condition works as on older versions.
 */
public final class Api31SplashController extends SplashController {
    public Api31SplashController(Activity activity) {
        super(activity);
    }

    @Override
    public final void install() {
    }
}
