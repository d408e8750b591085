/*
 * Runs one of two actions on a DebugConfig, chosen by the mode fixed at construction: mode 0 opens
 * the config with its own context, and any other mode starts debug signals for that context.
 */
package ads.internal;

import adsinternal.AdServices;

public final class ConfigRunnable implements Runnable {

    public final int mode;
    public final DebugConfig target;

    public ConfigRunnable(DebugConfig target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DebugConfig target = this.target;
                target.open(target.context);
                return;
            default:
                AdServices.instance.debugSignals.start(this.target.context);
                return;
        }
    }
}
