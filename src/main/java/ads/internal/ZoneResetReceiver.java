/*
 * Broadcast receiver with two behaviours chosen by mode. The int-argument constructor gives mode
 * 0, which calls zzbyz.zzi and passes the context to c2_2.w0. The no-argument constructor gives
 * mode 1, which sets the Joda-Time default zone to match the JVM's current default TimeZone.
 */
package ads.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bugsnag.android.c2_2;
import com.google.android.gms.internal.ads.zzbyz;

import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.joda.time.JodaTimePermission;

public final class ZoneResetReceiver extends BroadcastReceiver {
    public final int mode;

    public ZoneResetReceiver(int mode) {
        super();
        this.mode = 0;
    }

    public ZoneResetReceiver() {
        super();
        this.mode = 1;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                zzbyz.zzi();
                c2_2.w0(context);
                return;
            default:
                intent.getStringExtra("time-zone");
                // Reset the Joda default zone to the current system time zone
                try {
                    DateTimeZone zone = DateTimeZone.forTimeZone(TimeZone.getDefault());
                    // When a SecurityManager is installed, the permission check can throw
                    // SecurityException, which is not caught here and leaves the default zone
                    // unchanged.
                    SecurityManager securityManager = System.getSecurityManager();
                    if (securityManager != null) {
                        securityManager.checkPermission(new JodaTimePermission("DateTimeZone.setDefault"));
                    }
                    if (zone == null) {
                        throw new IllegalArgumentException("The datetime zone must not be null");
                    }
                    // The zone is stored directly into cDefault, so later Joda-Time reads of the
                    // default zone see the new value.
                    DateTimeZone.cDefault.set(zone);
                } catch (IllegalArgumentException ignored) {
                }
                return;
        }
    }

}
