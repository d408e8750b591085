/*
 * Shows a TooltipOverlayDrawable built from the given style, and keeps a pixel margin read from
 * that style's overlay attributes in layoutMargins, which getLayoutMargins returns.
 */
package app.tooltip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import it.sephiroth.android.library.tooltip.TooltipOverlayDrawable;

public final class TooltipArrowView extends ImageView {

    public int layoutMargins;

    public TooltipArrowView(@NonNull Context context, @StyleRes int arrowStyle) {
        super(context, null, 0);
        final Drawable arrowDrawable = new TooltipOverlayDrawable(context, arrowStyle);
        setImageDrawable(arrowDrawable);
        final TypedArray arrowAttributes = context.getTheme()
                                                  .obtainStyledAttributes(arrowStyle, TooltipAttrs.overlay);
        // Index 0 of TooltipAttrs.overlay, read as a pixel size; 0 when the style does not set it.
        layoutMargins = arrowAttributes.getDimensionPixelSize(0, 0);
        // The TypedArray must be recycled once the read is done, since it is not used after this.
        arrowAttributes.recycle();
    }

    public int getLayoutMargins() {
        return layoutMargins;
    }
}
