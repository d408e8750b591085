package image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One image request: the uri, how to fit it and what to show meanwhile; {@link #into} starts it.
 */
public final class ImageRequestBuilder {
    public final ImageLoader loader;
    public final Uri uri;
    public final Request request = new Request();
    public final List<Transformation> transformations = new ArrayList<>();
    /**
     * Fit the image to the view once the view is laid out.
     */
    public boolean deferred;
    public int placeholderResId;
    public int errorResId;

    public ImageRequestBuilder(ImageLoader loader, Uri uri) {
        this.loader = loader;
        this.uri = uri;
    }

    public static final class Request {
        public boolean centerCrop;
    }

    public final ImageRequestBuilder transform(Transformation transformation) {
        transformations.add(transformation);
        return this;
    }

    final String key() {
        StringBuilder sb = new StringBuilder(String.valueOf(uri));
        for (Transformation t : transformations) {
            sb.append('|').append(t.key());
        }
        return sb.toString();
    }

    final Bitmap transformAll(Bitmap bitmap) {
        for (Transformation t : transformations) {
            bitmap = t.transform(bitmap);
        }
        return bitmap;
    }

    /**
     * A null uri shows the placeholder only.
     */
    public final void into(ImageView view) {
        if (request.centerCrop || deferred) {
            view.setScaleType(request.centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        }
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        }
        if (uri == null) {
            loader.cancel(view);
            return;
        }
        loader.submit(this, view);
    }
}
