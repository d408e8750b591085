/*
 * Applies one of four two-value operations chosen by a kind number, each combining two values
 * captured at construction with the call's argument. The captured values are untyped and are cast
 * per kind, so the caller must pair the kind with matching objects. The operations cover a partial
 * combine, sequencing a computed Doc, stamping a logo onto a captured frame, and adding a fragment
 * to a transaction.
 */
package app.functions;

import app.dispatch.Doc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.TextureView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.io.InputStream;

import loading.ContentLoader;
import app.ui2.ShareImageStore;

public final class ContextFunction implements UnaryFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public ContextFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object param) {
        switch (kind) {
            case 0: {
                final BoolMonoid.Combiner combiner = (BoolMonoid.Combiner)first;
                // The captured value is the left operand and the argument the right, which matters
                // for non-commutative combiners.
                return combiner.append(second, param);
            }
            case 1: {
                final UnaryFunction unaryFunction = (UnaryFunction)first;
                final LazyValue lazyValue = (LazyValue)param;
                final Doc parser = (Doc)unaryFunction.apply(second);
                // The stored function is applied to the stored value to produce a Doc, which is
                // then sequenced with the lazy argument.
                return parser.then(lazyValue);
            }
            case 2: {
                final ShareImageStore self = (ShareImageStore) first;
                final View textureView = (TextureView) second;
                final Bitmap bitmap = (Bitmap) param;
                final Context context = textureView.getContext();
                // Android's Canvas requires a mutable bitmap; the frame is drawn on in place and
                // the same object is returned.
                final Canvas canvas = new Canvas(bitmap);
                InputStream stream;
                try {
                    stream = context.getResources().getAssets().open("image/sumo_logo.png");
                } catch (Exception e) {
                    // A missing or unreadable asset becomes an unchecked exception, so the frame
                    // is left untouched.
                    throw new RuntimeException(e);
                }
                // draws the logo onto the top-left corner of the captured frame
                final Bitmap logo;
                try {
                    logo = BitmapFactory.decodeStream(stream);
                } finally {
                    try {
                        stream.close();
                    } catch (Exception ignored) {
                    }
                }
                // Draws the logo at its native size with a 12 pixel inset from both edges.
                canvas.drawBitmap(logo, 12.0F, 12.0F, null);
                // Only the decoded logo is recycled; the frame bitmap stays usable for the caller.
                logo.recycle();
                return bitmap;
            }
            // Kinds 3 and above land here and expect a ContentLoader, a Fragment and a
            // FragmentTransaction.
            default: {
                final ContentLoader self = (ContentLoader) first;
                final Fragment value2 = (Fragment) second;
                final FragmentTransaction value3 = (FragmentTransaction) param;
                String fragmentTag = ContentLoader.fragmentTag;
                value3.add(self.containerId, value2, fragmentTag);
                // Returns the same transaction for further chaining; nothing here commits it.
                return value3;
            }
        }
    }
}
