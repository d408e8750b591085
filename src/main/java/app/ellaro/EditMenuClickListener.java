/*
 * Handles the edit menu item: reads the pager's current index to pick both the list fragment and
 * its EllaroCategory, then starts EllaroEditActivity with that category as the "category" extra.
 */
package app.ellaro;

import app.compat.Ids;

import android.content.Intent;
import android.view.MenuItem;


import ellaro.CategoryPagerAdapter;
import ellaro.EllaroListFragment;

import jp.lanvavex.sumo.app.activities.detail.EllaroEditActivity;

public final class EditMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final EllaroFragment fragment;

    public EditMenuClickListener(EllaroFragment f) {
        this.fragment = f;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        EllaroListFragment listFragment = fragment.pagerAdapter.fragments.get(fragment.binding.viewPager.getCurrentItem());
        EllaroCategory category = CategoryPagerAdapter.categoryAt(fragment.binding.viewPager.getCurrentItem());

        Intent intent = new Intent(listFragment.requireActivity(), EllaroEditActivity.class);
        intent.putExtra("category", category);
        // Started from the list fragment so that the result returns to that page, with a fresh
        // request code from Ids.nextId().
        listFragment.startActivityForResult(intent, Ids.nextId());

        // Returning false leaves the click unconsumed.
        return false;
    }
}
