/*
 * Binds the tab screen layout: a CoordinatorLayout root at slot 0, with the tab strip and pager
 * found by id at slots 1 and 2 and passed to TabLayoutBaseBinding. No variables exist, so the
 * dirty bit only records that a scheduled rebind has not run yet, and executeBindings clears it
 * without touching the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.lanvavex.sumo.R;

public final class TabLayoutBinding extends TabLayoutBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tablayout, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }
    
    public long mDirtyFlags = -1L;
    public TabLayoutBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: the root, the tab strip and the pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private TabLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TabLayout) bindings[1]
            , (ViewPager) bindings[2]
            );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Storing this binding on the root lets a later lookup on that view return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only nonzero matters here: hasPendingBindings stays true until executeBindings
                // zeroes the value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notification dirties this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
