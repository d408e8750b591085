/*
 * Sets slide animations for an activity: after creation it slides in from the bottom, and on pause
 * it slides out toward the bottom.
 */
package app.ui;

import android.os.Bundle;

import jp.lanvavex.sumo.R;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;

public final class SlideTransitionDelegate
extends LifecycleCallbacks {
    @Override
    public final void onPause(LifecycleActivity lifecycleActivity) {
        // 0 means no enter animation for the screen that comes next.
        lifecycleActivity.overridePendingTransition(0, R.anim.anim_slide_out_bottom);
    }

    @Override
    public final void onPostCreate(Bundle bundle, LifecycleActivity lifecycleActivity) {
        lifecycleActivity.overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_top);
    }
}
