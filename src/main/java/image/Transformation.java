package image;

import android.graphics.Bitmap;

/**
 * A change applied to a loaded bitmap before it is shown; key() tells results apart in the
 * cache.
 */
public interface Transformation {
    Bitmap transform(Bitmap source);

    String key();
}
