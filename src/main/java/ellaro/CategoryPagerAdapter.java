/*
 * Supplies the ellaro tab pages from the fragment list passed in, with each page's title taken
 * from the EllaroCategory that categoryAt fixes for its position. The count comes from the list's
 * size. Only positions 0 to 2 have a category, so the list must hold at most three fragments, in
 * Mivibex, Heya, BirthPlace order, for getPageTitle to succeed.
 */
package ellaro;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

import app.ellaro.EllaroCategory;

public final class CategoryPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public final Context context;
    public final List<EllaroListFragment<? extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>, ?>> fragments;

    public CategoryPagerAdapter(FragmentManager fm, Context context,
                                LinkedList<EllaroListFragment<? extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>, ?>> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    /**
     * Maps 0 to Mivibex, 1 to Heya and 2 to BirthPlace; any other position, including a negative
     * one, throws IllegalArgumentException.
     */
    public static EllaroCategory categoryAt(int position) {
        switch (position) {
            case 0:
                return EllaroCategory.Mivibex;
            case 1:
                return EllaroCategory.Heya;
            case 2:
                return EllaroCategory.BirthPlace;
            default:
                throw new IllegalArgumentException("invalid position");
        }
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        final EllaroCategory category = categoryAt(position);
        // The title is the string resource held by the category, resolved through the context
        // stored at construction.
        return context.getString(category.stringRes);
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }
}
