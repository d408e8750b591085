/*
 * Adapts ViewPager page-change callbacks to sinks: scroll-state changes go to scrollStateSink and
 * each selected position goes to pageSelectSink. onPageScrolled forwards nothing and only
 * dereferences offsetTracker. pageSelectSink is not final, so an owner can swap in its own
 * consumer after construction.
 */
package app.quabefen.ui;

import androidx.viewpager.widget.ViewPager;

import scroll.OffsetTracker;
import app.ui2.DispatchingConsumer;
import app.ui2.EventConsumer;
import app.util.function.ValueConsumer;

public final class PagerScrollListener implements ViewPager.OnPageChangeListener {
    public final OffsetTracker offsetTracker = new OffsetTracker(12);
    public ValueConsumer<Integer> pageSelectSink = new DispatchingConsumer(2);
    public final EventConsumer scrollStateSink = new EventConsumer(5);

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.offsetTracker.getClass();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.scrollStateSink.accept(state);
    }

    @Override
    public final void onPageSelected(int position) {
        this.pageSelectSink.accept(position);
    }
}
