/*
 * Runs one of two steps on a DebugConfig, chosen by mode. Mode 0 rechecks whether the device is
 * linked for debug signals and stores the result under the DebugSignals lock. If the device is
 * linked it shows a success message, otherwise it asks for a link. Any other mode sets the
 * config's state to 4 and refreshes it.
 */
package ads.internal;

import android.content.Context;
import android.text.TextUtils;

import adsinternal.AdServices;

import com.google.android.gms.internal.ads.zzbza;

public final class DebugLinkRunnable implements Runnable {
    public final int mode;
    public final DebugConfig target;

    public DebugLinkRunnable(DebugConfig target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (this.mode) {
            case 0:
                DebugConfig config = this.target;
                DebugSignals debug = AdServices.instance.debugSignals;
                Context context = config.context;
                String usage = config.usage;
                String tag = config.tag;
                String link  = config.link;
                // The old status is read before the recheck so that a new link can be told apart
                // from one that already existed.
                boolean wasLinked = debug.isLinked();
                boolean isLinked = debug.checkLinked(context, usage, tag);
                synchronized (debug.lock) {
                    debug.linked = isLinked;
                }

                if (debug.isLinked()) {
                    // The notification goes out only when the status changes from unlinked to
                    // linked and a link string is present, so repeated runs while linked do not
                    // send it again.
                    if (!wasLinked && !TextUtils.isEmpty(link)) {
                        debug.notifyLinked(context, tag, link, usage);
                    }
                    zzbza.zze("Device is linked for debug signals.");
                    DebugSignals.showMessage("The device is successfully linked for troubleshooting.", context, false, true);
                } else {
                    debug.requestLink(context, usage, tag);
                }
                return;
            default:
                DebugConfig config2 = this.target;
                config2.state = 4;
                config2.refresh();
                return;
        }
    }
}
