// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which is not served
// here: no ad network is contacted; a banner that loads a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A banner: loadAd shows a blank banner-sized view. */
public class AdView extends FrameLayout {

    private static final int BANNER_HEIGHT_DP = 50;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads a (blank) ad into the banner. */
    public void loadAd(AdRequest request) {
        removeAllViews();
        View blank = new View(getContext());
        int height = (int) (BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density);
        addView(blank, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    /** Releases the banner's ad. */
    public void destroy() {
        removeAllViews();
    }
}
