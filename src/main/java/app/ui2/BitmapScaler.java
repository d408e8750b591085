package app.ui2;

import android.graphics.Bitmap;

import app.dispatch.Observable;
import app.functions.UnaryFunction;
import app.mivibex.IntPredicateFunction;

/**
 * Mode 0 crops a Bitmap to width by height from its top-left corner; any other mode filters an
 * Observable with IntPredicateFunction and keeps at most height items.
 */
public final class BitmapScaler implements UnaryFunction {
  public final int mode;

  public final int width, height;

  public BitmapScaler(int w, int h, int m) {
    mode = m;
    width = w;
    height = h;
  }

  @Override
  public Object apply(Object input) {
    switch (mode) {
      case 0:
        // Bitmap.createBitmap throws if width or height is not positive or runs past the source
        // bitmap's edges.
        return Bitmap.createBitmap((Bitmap) input, 0, 0, width, height);
      default:
        Observable filtered = ((Observable) input).filter(new IntPredicateFunction(width, 1));
        return filtered.take(height);
    }
  }
}
