/*
 * Handles the refresh menu item by calling loadData on the list fragment of the pager's current
 * page, then returns false so the click is not consumed.
 */
package app.ellaro;

import android.view.MenuItem;

public final class RefreshMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final EllaroFragment fragment;

    public RefreshMenuClickListener(EllaroFragment f) {
        this.fragment = f;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        fragment.pagerAdapter.fragments.get(fragment.binding.viewPager.getCurrentItem()).loadData();

        return false;
    }
}
