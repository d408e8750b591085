/*
 * Blurs a bitmap cheaply. transform shrinks the source by SCALE, runs boxBlur over the small
 * copy's pixels twice (along rows, then along columns), and scales the result back up to the
 * source's size. key names the result by SCALE and RADIUS, so changing either constant changes the
 * key.
 */
package app.imageeffect;

import android.graphics.Bitmap;

import image.Transformation;

/**
 * Blurs an image for use as a background: scales it down, runs a box blur over the small copy
 * and scales it back up.
 */
public final class BlurPostprocessor implements Transformation {
    public static final int SCALE = 8;
    public static final int RADIUS = 3;

    @Override
    public final Bitmap transform(Bitmap source) {
        // Math.max keeps the small copy at least one pixel per side: a 100×5 source gives 12×1,
        // since 5/8 is 0.
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // Two one-dimensional passes of radius 3 together average a 7×7 box.
        int[] blurred = boxBlur(boxBlur(pixels, w, h, true), w, h, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(blurred, 0, w, 0, 0, w, h);
        return Bitmap.createScaledBitmap(out, source.getWidth(), source.getHeight(), true);
    }

    /**
     * One pass of a box blur along rows (horizontal) or columns.
     */
    static int[] boxBlur(int[] in, int w, int h, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut off at the edges, so n counts only the pixels actually summed:
                // at i = 0 it sums 4 pixels, not 7.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0 to 255, because the top bit of an opaque
                    // pixel is set.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                out[index] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    @Override
    public final String key() {
        return "blur(" + SCALE + "," + RADIUS + ")";
    }
}
