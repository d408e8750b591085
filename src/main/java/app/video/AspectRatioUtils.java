/*
 * Sizes a view to the largest 16:9 box that fits the full physical display. It reads the real
 * display size and lets the caller's orientation check decide whether width and height are swapped
 * first. It then writes the fitted size into the view's own LayoutParams.
 */
package app.video;

import android.content.Context;
import android.graphics.Point;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.fragment.app.FragmentActivity;
import app.functions.UnaryFunction;

public final class AspectRatioUtils
{

    // Target aspect ratio as width : height
    public static final Pair<Double,Double> ASPECT_RATIO   = Pair.create(16.0,9.0);


    public static ViewGroup.LayoutParams
    applyAspectLayout(final FragmentActivity activity, final View view, final UnaryFunction orientationChecker)
    {
        Pair<Integer,Integer> dimensions;
        Pair<Integer,Integer> applicableAspectRatio;
        Point displaySize = new Point();
        Display display   = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        display.getRealSize(displaySize);

        // The checker receives the Point and must return a Boolean, or the cast fails. When it
        // returns true, the display's x and y are exchanged before fitting.
        boolean predicate      = (Boolean) orientationChecker.apply(displaySize);

        applicableAspectRatio  = Pair.create(displaySize.x, displaySize.y);
        dimensions             = predicate
            ? fitToAspect(Pair.create(applicableAspectRatio.second, applicableAspectRatio.first), ASPECT_RATIO)
            : fitToAspect(Pair.create(displaySize.x, displaySize.y), ASPECT_RATIO);

        ViewGroup.LayoutParams params = view.getLayoutParams();

        // The view's existing LayoutParams object is mutated and returned, so the caller must
        // still apply it for the change to take effect.
        params.width  = dimensions.first;
        params.height = dimensions.second;

        return params;
    }

    /**
     * Fits the box by width first, then by height if it is too tall. For example, 2000x1000 gives
     * a height of 1125, which is more than 1000, so it refits with the inverted ratio: 1000*16/9
     * truncates to 1777, and the result is 1777x1000. 1000x2000 gives 1000x562 directly.
     */
    public static Pair<Integer,Integer>
    fitToAspect(final Pair<Integer,Integer> size, final Pair<Double,Double> ratio)
    {
        Pair<Integer,Integer> fitted = computeHeight(size.first, ratio);
        if (fitted.second > size.second)
        {
            // Too tall: fit against the other side and swap back
            Pair<Integer,Integer> swapped = Pair.create(size.second, size.first);
            Pair<Integer,Integer> rotated = computeHeight(swapped.first, Pair.create(ratio.second, ratio.first));
            fitted = Pair.create(rotated.second, rotated.first);
        }
        return fitted;
    }


    public static Pair<Integer,Integer>
    computeHeight(final int width, final Pair<Double,Double> dimensions)
    {
        // The derived height is truncated toward zero by the int cast, so 1000*9/16 = 562.5
        // becomes 562.
        return Pair.create(width, (int)(width * (dimensions.second /dimensions.first)));
    }
}
