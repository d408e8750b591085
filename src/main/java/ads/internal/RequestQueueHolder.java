/*
 * Keeps one request queue in a static field shared by every instance and submits HTTP requests to
 * it. A constructor call creates the queue lazily under a static lock. Depending on a flag, it is
 * either a disk-cached queue with its own HttpNetwork or one from zzalv.zza. performRequest then
 * queues a request and returns a future that is passed to both the request and its error listener.
 * The constructor must run at least once before performRequest, which uses the static queue
 * without checking it.
 */
package ads.internal;

import android.content.Context;

import adsclient.ClientServices;

import com.google.android.gms.internal.ads.zzajw;
import com.google.android.gms.internal.ads.zzakr;
import com.google.android.gms.internal.ads.zzalk;
import com.google.android.gms.internal.ads.zzalp;
import com.google.android.gms.internal.ads.zzalv;
import com.google.android.gms.internal.ads.zzbar;
import com.google.android.gms.internal.ads.zzbyz;
import com.google.android.gms.internal.ads.zzbza;

import java.io.File;
import java.util.HashMap;

public final class RequestQueueHolder {
    public static zzakr requestQueue;
    public static final Object lock = new Object();

    public RequestQueueHolder(Context context) {
        // The application context is used where available because the queue is stored statically
        // and outlives any single Activity.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        synchronized (RequestQueueHolder.lock) {
            // The null check sits inside the lock, so concurrent constructors create the queue
            // only once and later instances reuse it.
            if (requestQueue == null) {
                zzbar.zzc(context);
                zzakr origin;
                if ((Boolean) ClientServices.instance.flags.zzb(zzbar.zzdY)) {
                    // 20 MiB disk cache
                    origin = new zzakr(new zzalk(new File(context.getCacheDir(), "admob_volley"), 20971520), new HttpNetwork(context, new zzalp(null, null)), 4);
                    // zzd() is called only on the queue built on this branch, while the zzalv.zza
                    // branch gets no such call here.
                    origin.zzd();
                } else {
                    origin = zzalv.zza(context, null);
                }
                requestQueue = origin;
            }
        }
    }

    public static ResponseFuture performRequest(int method, String url, HashMap headers, byte[] body) {
        ResponseFuture future = new ResponseFuture();
        RequestErrorListener errorListener = new RequestErrorListener(url, future);
        zzbyz logger = new zzbyz(null);
        HttpRequest request = new HttpRequest(method, url, future, errorListener, body, headers, logger);
        // The request goes to the logger only when zzbyz.zzl() is true. A zzajw thrown while
        // reading request data is passed to zzbza.zzj, and the request is still queued.
        if (zzbyz.zzl()) {
            try {
                if (body == null) {
                    body = null;
                }
                logger.zzd(url, "GET", request.zzl(), body);
            } catch (zzajw e) {
                zzbza.zzj(e.getMessage());
            }
        }
        requestQueue.zza(request);
        return future;
    }
}
