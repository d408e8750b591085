package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches and decodes an image over HTTP(S) with the given OkHttpClient.
 */
public final class OkHttpDownloader {
    public final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Blocking; runs on the loader's threads. A failed status or an undecodable body is an
     * IOException.
     */
    public final Bitmap load(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no image uri");
        }
        Request request = new Request.Builder().url(uri.toString()).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + uri);
            }
            try (InputStream in = body.byteStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("undecodable image " + uri);
                }
                return bitmap;
            }
        }
    }
}
