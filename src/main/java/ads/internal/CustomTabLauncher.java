/*
 * Opens the stored URI from the stored context: zza builds an intent with the o.c_2.b_2 builder
 * from the session's zza() result, restricts it to the package that zzgxm.zza returns for the
 * context, sets the URI as its data and starts it, then passes the context back to the session.
 */
package ads.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.internal.ads.zzbbq;
import com.google.android.gms.internal.ads.zzbbs;
import com.google.android.gms.internal.ads.zzgxm;

public final class CustomTabLauncher implements zzbbq {
    public final zzbbs session;
    public final Context context;
    public final Uri uri;

    public CustomTabLauncher(zzbbs session, Context context, Uri uri) {
        this.session = session;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final void zza() {
        zzbbs session = this.session;
        o.e_2 tabsSession = session.zza();
        o.c_2 tabsIntent = new o.c_2.b_2(tabsSession).a();
        Context context = this.context;
        String packageName = zzgxm.zza(context);
        Intent intent = tabsIntent.a;
        intent.setPackage(packageName);
        intent.setData(this.uri);
        androidx.core.content.ContextCompat.startActivity(context, intent, null);
        // The cast requires the stored context to be an Activity, and any other Context throws
        // ClassCastException here, after the activity has already been started.
        session.zzf((Activity) context);
    }
}
