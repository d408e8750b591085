/*
 * Holds a tab screen's tab strip and view pager. The constructor stores each under two field
 * names, so both spellings refer to the same objects.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabLayoutBaseBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tablayout;
    @NonNull
    public final ViewPager viewpager;
    /** The same views under the names that the screens use. */
    public final TabLayout tabLayout;
    /**
     * Holds the same reference as viewpager, so configuring either field configures the one pager.
     */
    public final ViewPager viewPager;

    public TabLayoutBaseBinding(Object bindingComponent, View root
        , TabLayout tablayout
        , ViewPager viewpager
    ) {
        super(0, root, bindingComponent);
        this.tablayout = tablayout;
        this.viewpager = viewpager;
        this.tabLayout = tablayout;
        this.viewPager = viewpager;
    }
}
