/*
 * Tracks whether a user is present by setting a flag on a shared ScreenState: USER_PRESENT sets it
 * true, SCREEN_OFF sets it false, and any other broadcast leaves it unchanged.
 */
package ads.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenStateReceiver extends BroadcastReceiver {
    public final ScreenState screenState;

    public ScreenStateReceiver(ScreenState screenState) {
        this.screenState = screenState;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            this.screenState.userPresent = true;
        }
        else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            this.screenState.userPresent = false;
        }
    }
}
