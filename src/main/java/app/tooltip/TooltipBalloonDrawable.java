/*
 * Builds and paints a rounded-rectangle balloon path, with a triangular arrow on one edge when
 * both originPoint and arrowPosition are set. Radius, stroke width and colors are read once from
 * the theme's balloon attributes in the constructor. inset, arrowPosition, arrowTipDistance and
 * originPoint are public mutable fields that updatePath reads, so changing them has no visible
 * effect until updatePath runs again, which onBoundsChange does. draw fills and then strokes that
 * same path, while getOutline reports a plain rounded rect that leaves out the arrow.
 */
package app.tooltip;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws the tooltip balloon, with an arrow pointing to the origin point when one is set.
 */
public final class TooltipBalloonDrawable extends Drawable {

    /**
     * Null when the fill color resolves to 0, so a zero color turns the fill off entirely; draw
     * and setAlpha skip a null paint.
     */
    @Nullable public final Paint fillPaint;
    /**
     * Null when the stroke color resolves to 0, the same rule as the fill.
     */
    @Nullable public final Paint strokePaint;
    /**
     * The outline that updatePath rebuilds in place and draw paints; it is empty until the first
     * bounds change.
     */
    @NonNull public final Path tempPath;
    @NonNull public final RectF tempRect;
    @NonNull public final Point tempPoint = new Point();
    /**
     * Scratch rect for getOutline, so computing the outline allocates no new Rect.
     */
    @NonNull public final Rect tempRect2 = new Rect();
    public final float shapeRadius;
    public final float shapeSlope;

    /**
     * Pixels pulled in from every side of the bounds; an arrow tip reaches out past this margin to
     * the raw bounds edge.
     */
    public int inset = 0;
    /**
     * The arrow goes on the opposite edge: BOTTOM draws it on the top edge, TOP on the bottom,
     * LEFT on the right and RIGHT on the left.
     */
    @Nullable public ArrowPosition arrowPosition;
    /**
     * Half the width of the arrow's base, and also the distance the arrow is kept from the corner
     * curves when it is clamped.
     */
    public int arrowTipDistance = 0;
    @Nullable public Point originPoint;

    public TooltipBalloonDrawable(@NonNull Context context, @NonNull TooltipConfig config) {
        // Passing a null attribute set means every value comes from config.defStyleAttr and
        // config.defStyleRes; the defaults are a radius of 4 px, a stroke width of 2 px and colors
        // of 0.
        final TypedArray tooltipAttributes = context.getTheme()
                                                    .obtainStyledAttributes(
                                                            null,
                                                            TooltipAttrs.balloon,
                                                            config.defStyleAttr,
                                                            config.defStyleRes
                                                    );
        // shape radius
        shapeRadius = tooltipAttributes.getDimensionPixelSize(4, 4);

        // stroke width
        final int strokeWidth = tooltipAttributes.getDimensionPixelSize(10, 2);

        // background
        final int fillColor = tooltipAttributes.getColor(
                3,
                0
        );

        // stroke color
        final int strokeColor = tooltipAttributes.getColor(
                9,
                0
        );

        // slope
        shapeSlope = tooltipAttributes.getFloat(2, 1.4f);
        tooltipAttributes.recycle();

        tempRect = new RectF();
        if (fillColor != 0) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setColor(fillColor);
            fillPaint.setStyle(Paint.Style.FILL);
        } else {
            fillPaint = null;
        }
        if (strokeColor != 0) {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setColor(strokeColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
        } else {
            strokePaint = null;
        }
        tempPath = new Path();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updatePath(bounds);
    }

    /**
     * Works inside the bounds shrunk by inset. For example, bounds 0,0,200,100 with inset 10 and
     * radius 8 give left 10, top 10, right 190 and bottom 90, with straight edges running from 18
     * to 182 across and from 18 to 82 down.
     */
    public final void updatePath(@NonNull Rect bounds) {
        final int left = bounds.left + inset, top = bounds.top + inset, right = bounds.right - inset, bottom = bounds.bottom - inset;
        final float endXPoint = right - shapeRadius;
        final float endYPoint = bottom - shapeRadius;
        final float startXPoint = left + shapeRadius;
        final float startYPoint = top + shapeRadius;

        final Point originPoint = this.originPoint;
        final Path tempPath = this.tempPath;
        if (originPoint != null && arrowPosition != null) {
            final Point tempPoint = this.tempPoint;
            final int triangleKnobSize = arrowTipDistance;
            // Stays false when the origin's coordinate along the arrow's edge falls outside the
            // inset rect; in that case no arrow is drawn, only the rounded outline.
            boolean adjustApplied = false;

            // update temp point with the origin point
            tempPoint.set(originPoint.x, originPoint.y);
            // An arrow on a vertical edge slides along y, and an arrow on a horizontal edge slides
            // along x.
            if (arrowPosition == ArrowPosition.RIGHT || arrowPosition == ArrowPosition.LEFT) {
                // depending on the tooltip alignment be sure to bound the triangle to the maximum/minimum point expected from the adjusted rect
                if (tempPoint.y >= top && tempPoint.y <= bottom) {
                    adjustApplied = true;
                    final int realY = tempPoint.y + top;
                    // The arrow is pushed back so its base stays clear of the corners. With top
                    // 10, endYPoint 82, a half-width of 6 and y 75: realY is 85, and 91 is more
                    // than 82, so y becomes 66. The arrow is then centered at 76 and spans 70 to
                    // 82.
                    if (realY + triangleKnobSize > endYPoint) {
                        tempPoint.y = (int) (endYPoint - triangleKnobSize - top);
                    } else if (realY - triangleKnobSize < startYPoint) {
                        tempPoint.y = (int) (startYPoint + triangleKnobSize - top);
                    }
                }
            } else {
                if (tempPoint.x >= left && tempPoint.x <= right) {
                    if (tempPoint.x >= left && tempPoint.x <= right) {
                        adjustApplied = true;
                        final int realX = tempPoint.x + left;
                        if (realX + triangleKnobSize > endXPoint) {
                            tempPoint.x = (int) (endXPoint - triangleKnobSize - left);
                        } else if (realX - triangleKnobSize < startXPoint) {
                            tempPoint.x = (int) (startXPoint + triangleKnobSize - left);
                        }
                    }
                }
            }

            // be sure to always keep the shape inside its rectangular bounds
            if (tempPoint.y < top) {
                tempPoint.y = top;
            } else if (tempPoint.y > bottom) {
                tempPoint.y = bottom;
            }
            if (tempPoint.x < left) {
                tempPoint.x = left;
            }
            if (tempPoint.x > right) {
                tempPoint.x = right;
            }

            // The path is traced clockwise from the top-left and ends back at that point; reset
            // first clears the previous outline.
            tempPath.reset();
            // start drawing from top-left corner
            tempPath.moveTo(startXPoint, top);
            // draw top horizontal line
            if (adjustApplied && arrowPosition == ArrowPosition.BOTTOM) {
                // Arrow on the top edge: its base runs from x minus the half-width to x plus the
                // half-width, and its tip sits on the unshrunk bounds.top.
                tempPath.lineTo(left + tempPoint.x - arrowTipDistance, top);
                tempPath.lineTo(left + tempPoint.x - 0, bounds.top);
                tempPath.lineTo(left + tempPoint.x + arrowTipDistance, top);
            }
            tempPath.lineTo(endXPoint, top);
            // top-right corner
            tempPath.quadTo(right, top, right, startYPoint);

            // draw right vertical line
            if (adjustApplied && arrowPosition == ArrowPosition.LEFT) {
                // Arrow on the right edge, with its tip on bounds.right.
                tempPath.lineTo(right, top + tempPoint.y - arrowTipDistance);
                tempPath.lineTo(bounds.right, top + tempPoint.y);
                tempPath.lineTo(right, top + tempPoint.y + arrowTipDistance);
            }
            tempPath.lineTo(right, endYPoint);
            // bottom-right corner
            tempPath.quadTo(right, bottom, endXPoint, bottom);

            // draw bottom horizontal line
            if (adjustApplied && arrowPosition == ArrowPosition.TOP) {
                // Arrow on the bottom edge. Because the trace is clockwise, the bottom edge runs
                // right to left, so the base points come in reverse order.
                tempPath.lineTo(left + tempPoint.x + arrowTipDistance, bottom);
                tempPath.lineTo(left + tempPoint.x - 0, bounds.bottom);
                tempPath.lineTo(left + tempPoint.x - arrowTipDistance, bottom);
            }
            tempPath.lineTo(startXPoint, bottom);
            // bottom-left corner
            tempPath.quadTo(left, bottom, left, endYPoint);

            // draw left vertical line
            if (adjustApplied && arrowPosition == ArrowPosition.RIGHT) {
                // Arrow on the left edge, traced upward, with its tip on bounds.left.
                tempPath.lineTo(left, top + tempPoint.y + arrowTipDistance);
                tempPath.lineTo(bounds.left, top + tempPoint.y);
                tempPath.lineTo(left, top + tempPoint.y - arrowTipDistance);
            }
            tempPath.lineTo(left, startYPoint);
            // top-left corner
            tempPath.quadTo(left, top, startXPoint, top);
        } else {
            // be sure to set the correct bounds before obtaining the rounded rect
            final RectF tempRect = this.tempRect;
            // With no arrow, the outline is just the inset rect with equal corner radii on both
            // axes.
            tempRect.set(left, top, right, bottom);
            tempPath.reset();
            tempPath.addRoundRect(tempRect, shapeRadius, shapeRadius, Path.Direction.CW);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        final Paint fillPaint = this.fillPaint;
        final Paint strokePaint = this.strokePaint;
        final Path tempPath = this.tempPath;
        // Fill is drawn before stroke, so the stroke lies on top of the fill.
        if (fillPaint != null) {
            canvas.drawPath(tempPath, fillPaint);
        }
        if (strokePaint != null) {
            canvas.drawPath(tempPath, strokePaint);
        }
    }

    @Override
    public final int getAlpha() {
        // Reports the fill's alpha, or Drawable's default when there is no fill paint, even if a
        // stroke paint exists.
        return fillPaint != null ? fillPaint.getAlpha() : super.getAlpha();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int i) {
        // The same alpha goes to both paints, so the fill and stroke fade together.
        if (fillPaint != null) {
            fillPaint.setAlpha(i);
        }
        if (strokePaint != null) {
            strokePaint.setAlpha(i);
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // not implemented
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void getOutline(Outline outline) {
        // The outline uses the inset bounds and shapeRadius only, so any shadow it casts ignores
        // the arrow.
        final Rect tempRect = tempRect2;
        copyBounds(tempRect);
        tempRect.inset(inset, inset);
        outline.setRoundRect(tempRect, shapeRadius);
        // Any alpha below 255 makes the outline fully transparent, which hides the shadow while
        // the balloon is translucent.
        if (getAlpha() < 255) {
            outline.setAlpha(0.0f);
        }
    }
}
