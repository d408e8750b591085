/*
 * Click handler that always finishes the given activity. With kind 0 it first starts
 * PortalActivity from the application context; any other kind only finishes.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.callbacks.LifecycleActivity;

import jp.lanvavex.sumo.app.activities.top.PortalActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final LifecycleActivity activity;
    public final int kind;

    public NavigationClickListener(LifecycleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Context applicationContext = this.activity.getApplicationContext();
                Intent intent = new Intent(applicationContext, PortalActivity.class);
                intent.setFlags(268435456);
                applicationContext.startActivity(intent);
                // finish comes after startActivity, so the portal launch is issued before this
                // screen closes.
                this.activity.finish();
                break;

            default:
                this.activity.finish();
                break;
        }
    }

}
