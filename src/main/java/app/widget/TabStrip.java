/*
 * Draws a tab strip inside its parent ViewPager and keeps it in step with that pager. On attach it
 * registers as the pager's page and adapter listener and builds the tabs at once; on detach it
 * unregisters. Each adapter change rebuilds the tabs, and each page selection re-dims them.
 * Drawing runs last: a thin full-width underline, then a thicker bar under the current tab, both
 * with the one shared paint.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.pager.PageListener;

import jp.lanvavex.sumo.R;

/**
 * The tabs above the pages of the ViewPager that holds this strip: one view a page, built by the
 * pager's adapter when it is a PageListener. A tap on a tab shows its page; the current tab is
 * shown at full alpha over the indicator, the others at 0.7.
 */
@ViewPager.DecorView
public class TabStrip extends LinearLayout
        implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
    /**
     * One paint serves both the underline and the current-tab bar, so a colour change affects
     * both.
     */
    private final Paint indicatorPaint = new Paint();
    private boolean drawFullUnderline = true;
    private ViewPager pager;

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw by default, so without this neither the underline nor the
        // bar would appear.
        setWillNotDraw(false);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.purple_light));
    }

    public void setTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setDrawFullUnderline(boolean drawFullUnderline) {
        this.drawFullUnderline = drawFullUnderline;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent must be a ViewPager; any other parent throws ClassCastException here.
        pager = (ViewPager) getParent();
        pager.addOnPageChangeListener(this);
        pager.addOnAdapterChangeListener(this);
        // Adapter listeners only hear of later changes, so the tabs for an adapter already set are
        // built here.
        onAdapterChanged(pager, null, pager.getAdapter());
    }

    @Override
    protected void onDetachedFromWindow() {
        pager.removeOnPageChangeListener(this);
        pager.removeOnAdapterChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        // The old tabs go first, so a null adapter or one that is not a PageListener leaves the
        // strip empty.
        removeAllViews();
        if (newAdapter instanceof PageListener) {
            for (int i = 0; i < newAdapter.getCount(); i++) {
                final int page = i;
                View tab = ((PageListener) newAdapter).createTabView(i);
                tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
                // Width 0 with weight 1 gives each tab an equal share, e.g. four tabs in 400 px
                // are 100 px each.
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        // This applies the alpha to the new tabs and moves the bar to the pager's current page.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1.0f : 0.7f);
        }
        // The current-tab bar is drawn in onDraw, so a redraw is needed to move it.
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float density = getResources().getDisplayMetrics().density;
        final int bottom = getHeight();
        if (drawFullUnderline) {
            // The underline is 1 dp tall; at density 2 on a 96 px strip it fills rows 94 to 96.
            canvas.drawRect(0, bottom - density, getWidth(), bottom, indicatorPaint);
        }
        // getChildAt returns null for an index with no tab, e.g. when the strip is empty, so no
        // bar is drawn.
        final View current = getChildAt(pager.getCurrentItem());
        if (current != null) {
            // The bar is 3 dp tall under the tab's bounds; at density 3 on a 120 px strip it spans
            // 111 to 120.
            canvas.drawRect(current.getLeft(), bottom - 3 * density, current.getRight(), bottom, indicatorPaint);
        }
    }
}
