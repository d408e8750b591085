package functional;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.TextureView;

import app.functions.UnaryFunction;

/**
 * Steps of a screenshot, picked by kind. 2: the captured frame is drawn the way the texture view
 * shows it (its transform, such as the video's scaling); with no transform the frame is kept.
 */
public final class CapturingFunction implements UnaryFunction {
    public final int kind;
    public final Object owner;
    public final Object view;

    public CapturingFunction(int kind, Object owner, Object view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final Object apply(Object value) {
        final Bitmap bitmap = (Bitmap) value;
        final Matrix transform = ((TextureView) view).getTransform(null);
        if (transform == null || transform.isIdentity()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), transform, true);
    }
}
