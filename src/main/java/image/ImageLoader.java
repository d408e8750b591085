package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads images from URLs into ImageViews: downloads on a small thread pool through its
 * {@link OkHttpDownloader}, keeps decoded bitmaps in a memory cache, and sets the result on the
 * main thread if the view still wants that image. SumoApplication installs the singleton.
 */
public final class ImageLoader {
    public static final Logger LOG = LoggerFactory.getLogger(ImageLoader.class);

    public static ImageLoader singleton;

    public final Context context;
    public final OkHttpDownloader downloader;
    public final ExecutorService executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final LruCache<String, Bitmap> memoryCache;
    /**
     * The request key each view waits for; a recycled view asked for another image ignores the
     * earlier one.
     */
    public final Map<ImageView, String> targets = new WeakHashMap<>();

    public ImageLoader(Context context, OkHttpDownloader downloader, ExecutorService executor, int cacheBytes) {
        this.context = context;
        this.downloader = downloader;
        this.executor = executor;
        this.memoryCache = new LruCache<String, Bitmap>(cacheBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static ImageLoader get() {
        ImageLoader loader = singleton;
        if (loader == null) {
            throw new IllegalStateException("ImageLoader is not initialized.");
        }
        return loader;
    }

    public final void cancel(ImageView view) {
        synchronized (targets) {
            targets.remove(view);
        }
    }

    final void submit(ImageRequestBuilder request, ImageView view) {
        String key = request.key();
        Bitmap cached = memoryCache.get(key);
        if (cached != null) {
            cancel(view);
            view.setImageBitmap(cached);
            return;
        }
        synchronized (targets) {
            targets.put(view, key);
        }
        executor.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = request.transformAll(downloader.load(request.uri));
            } catch (Exception e) {
                LOG.debug("image load failed: {}", request.uri, e);
                bitmap = null;
            }
            final Bitmap result = bitmap;
            if (result != null) {
                memoryCache.put(key, result);
            }
            mainHandler.post(() -> {
                synchronized (targets) {
                    if (!key.equals(targets.get(view))) {
                        return;
                    }
                    targets.remove(view);
                }
                if (result != null) {
                    view.setImageBitmap(result);
                } else if (request.errorResId != 0) {
                    view.setImageResource(request.errorResId);
                }
            });
        });
    }

    public static final class Builder {
        public final Context context;
        public OkHttpDownloader downloader;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /**
         * Without a downloader, one on a plain OkHttpClient is used. The memory cache takes a
         * seventh of the heap available to the app.
         */
        public ImageLoader build() {
            OkHttpDownloader dl = downloader != null ? downloader : new OkHttpDownloader(new okhttp3.OkHttpClient());
            int cacheBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 7);
            return new ImageLoader(context, dl, Executors.newFixedThreadPool(3), cacheBytes);
        }
    }
}
