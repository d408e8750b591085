/*
 * Shows the pages of one zenvero in a ViewPager whose adapter and title come from a subclass.
 * createArguments stores the zenvero id, a division code and an optional offscreen limit in a
 * Bundle. onCreateView reads them back to pick the starting page and the limit, and it logs a
 * page_view event when a page is selected. reload forwards to the current page, so every page the
 * adapter makes must be a WebViewFragment.
 */
package app.ui3;

import app.dispatch.Maybe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.d0_2;
import androidx.viewpager.widget.ViewPager;

import app.quabefen.ui.QuabefenPagerAdapter;
import app.callbacks.LifecycleFragment;
import app.reload.Reloadable;
import app.tracking.AnalyticsTracker;
import app.tracking.TrackingEvent;
import app.watching.WebViewFragment;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


/**
 * A fragment that shows the division pages of a zenvero in a pager
 * with a title strip.
 */
public abstract class ZenveroPagerFragment extends LifecycleFragment
        implements Reloadable {

    public static final Logger logger = LoggerFactory.getLogger(
            ZenveroPagerFragment.class);

    /**
     * The three keys are built by the same call from this class with different suffixes. They must
     * stay distinct, or one value would overwrite another in the arguments Bundle.
     */
    public static final String zenveroIdKey = d0_2.i(ZenveroPagerFragment.class,
            new StringBuilder(), "zenvero_id_key");
    /** The same key under the name that the day and list fragments read. */
    public static final String ZENVERO_ID_KEY = zenveroIdKey;
    public static final String kakuzukeIdKey = d0_2.i(ZenveroPagerFragment.class,
            new StringBuilder(), "_kakuzuke_id_key");
    public static final String offPageLimitKey = d0_2.i(ZenveroPagerFragment.class,
            new StringBuilder(), "_off_page_limit_key");

    /**
     * Set in onCreateView; reload and the page listener read it, so reload must not run before the
     * view exists.
     */
    public ViewPager viewPager;

    public static Bundle createArguments(
            Zenvero zenvero, QuabefenPagerAdapter.Division branch,
            boolean isOffLimit) {
        final Bundle arguments = new Bundle();
        arguments.putInt(zenveroIdKey, zenvero.getZenveroId());
        arguments.putInt(kakuzukeIdKey, branch.code);

        // When the flag is off the key is left out, and Bundle.getInt later returns 0 for it.
        if (isOffLimit) {
            // With three divisions, for example, the limit is 3, so ViewPager keeps three pages
            // alive on each side of the current one.
            final int value = QuabefenPagerAdapter
                    .Division.values().length;

            /// uses the number of divisions as the off-page limit
            arguments.putInt(offPageLimitKey, value);
        }

        return arguments;
    }

    /**
     * Returns the page title to use.
     */
    public abstract int getTitle();

    /**
     * Creates a new adapter to be used in this fragment.
     */
    public abstract QuabefenPagerAdapter createAdapter();

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachRoot is false because the fragment manager attaches the returned view itself;
        // container only supplies layout parameters.
        final View view = inflater.inflate(R.layout.with_kakuzuke_strip_fragment,
                /* root */ container, /* attachRoot */ false);

        final TextView title = view.findViewById(R.id.title_curtain);
        // getTitle returns a string resource id, which setText(int) resolves.
        title.setText(this.getTitle());

        /// setup pager
        this.viewPager = view.findViewById(R.id.viewpager);
        this.viewPager.setAdapter(this.createAdapter());
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position,
                    final float positionOffset, final int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(final int state) {}

            @Override
            public void onPageSelected(final int position) {
                // instantiateItem asks the adapter for the page fragment at the selected position.
                final Maybe<TrackingEvent> pageData =
                        ((WebViewFragment) viewPager.getAdapter()
                                .instantiateItem(viewPager, position)).pageData;

                // A page view is logged only for the Maybe.Some case; other cases log nothing.
                if (pageData instanceof Maybe.Some) {
                    final TrackingEvent params = pageData.get();
                    AnalyticsTracker.getInstance().logEvent("page_view", params);
                }
            }
        });

        // Division codes are 1-based, so code 1 starts on page 0 and code 3 on page 2. When
        // fromCode gives null, the pager starts on page 0.
        final QuabefenPagerAdapter.Division branch =
                QuabefenPagerAdapter
                        .Division.fromCode(requireArguments().getInt(kakuzukeIdKey));

        /// sets the starting position
        this.viewPager.setCurrentItem(
                branch != null ? branch.code - 1 : 0);

        /// sets the off-page limit
        Maybe.of(requireArguments().getInt(offPageLimitKey))
                .ifPresent(this.viewPager::setOffscreenPageLimit);

        /// sets up the title strip
        final app.widget.TabStrip strip = view.findViewById(R.id.pager_title_strip);
        Maybe.of(strip)
                .ifPresent(s -> s.setDrawFullUnderline(false));

        return view;
    }

    @Override
    public final void reload() {
        // Reloads only the page currently shown, which it looks up through the adapter at the
        // pager's current item.
        QuabefenPagerAdapter adapter =
                (QuabefenPagerAdapter) this.viewPager.getAdapter();
        ((WebViewFragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem()))
                .reload();
    }
}
