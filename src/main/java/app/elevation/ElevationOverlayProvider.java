/*
 * Computes the color to draw on a surface raised to a given elevation. The constructor reads the
 * overlay flag, the overlay, accent and surface colors, and the display density from the context's
 * theme once. compositeOverlay then tints only colors whose opaque form equals the surface color.
 * The tint grows with the logarithm of elevation measured in density-independent units.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import jp.lanvavex.sumo.R;

import app.logging.ColorUtils;
import graphics.ColorMath;
import theme.ThemeUtils;

public final class ElevationOverlayProvider {
    /**
     * Rounds to 5. This is the alpha given to the accent color before it is composited over the
     * blended result.
     */
    public static final int OVERLAY_ALPHA = (int) Math.round(5.1000000000000005d);
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        boolean overlayEnabled = ThemeUtils.getBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlay = ColorUtils.getColor(context, R.attr.elevationOverlayColor, 0);
        int accent = ColorUtils.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surface = ColorUtils.getColor(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = overlayEnabled;
        this.overlayColor = overlay;
        this.accentColor = accent;
        this.surfaceColor = surface;
        this.displayDensity = density;
    }

    // Blends the overlay color into surface-colored backgrounds according to the elevation.
    public final int compositeOverlay(float elevation, int color) {
        int isSurface;
        float overlayFraction;
        if (!this.enabled) {
            return color;
        }
        // Alpha is forced to 255 before comparing, so a translucent surface color still counts as
        // the surface.
        if (ColorMath.withAlpha(color, 255) == this.surfaceColor) {
            isSurface = 1;
        } else {
            isSurface = 0;
        }
        if (isSurface == 0) {
            return color;
        }
        if (this.displayDensity <= 0.0f) {
            overlayFraction = 0.0f;
        } else {
            if (elevation <= 0.0f) {
                overlayFraction = 0.0f;
            } else {
                // Elevation is first divided by density. For example, density 2 and elevation 8
                // give log1p(4) ≈ 1.609, so (1.609*4.5+2)/100 ≈ 0.092. The clamp to 1 needs log1p
                // above about 21.8, so it is hit only at extreme elevations.
                overlayFraction = Math.min((((float) Math.log1p(elevation / this.displayDensity)) * 4.5f + 2.0f) / 100.0f, 1.0f);
            }
        }
        int alpha = Color.alpha(color);
        int blended = ColorUtils.layer(overlayFraction, ColorMath.withAlpha(color, 255), this.overlayColor);
        // The accent layer is skipped when there is no tint (fraction 0) or when no accent color
        // was resolved (0).
        if (overlayFraction > 0 && this.accentColor != 0) {
            blended = ColorMath.composite(ColorMath.withAlpha(this.accentColor, OVERLAY_ALPHA), blended);
        }
        // Restores the caller's original alpha, which was stripped for the blend.
        return ColorMath.withAlpha(blended, alpha);
    }
}
