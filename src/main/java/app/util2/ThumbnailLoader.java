/*
 * Loads a remote thumbnail into an ImageView, center-cropped, with a placeholder drawable.
 */
package app.util2;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import jp.lanvavex.sumo.R;

import image.ImageLoader;
import image.ImageRequestBuilder;

public final class ThumbnailLoader {
    public static void loadThumbnail(ImageView imageView, String url) {
        // A null or empty URL returns early and leaves the view's current image untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader tans = ImageLoader.get();
        tans.getClass();
        ImageRequestBuilder builder;
        if (url == null) {
            builder = new ImageRequestBuilder(tans, null);
        } else {
            // Whitespace-only text passes TextUtils.isEmpty but fails here, so " " throws
            // IllegalArgumentException instead of returning quietly.
            if (url.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            builder = new ImageRequestBuilder(tans, Uri.parse(url));
        }
        builder.deferred = true;
        builder.request.centerCrop = true;
        builder.placeholderResId = R.drawable.thumbnail_placeholder;
        builder.into(imageView);
    }
}
