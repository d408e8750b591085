/*
 * Binds a search header layout by mapping its views only. A static id-to-slot table tells
 * mapBindings where to place the search view, the register-count views and the limit count. No
 * values are ever bound, and executeBindings just clears the dirty flags. hasPendingBindings
 * therefore reports true only between invalidateAll and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.R;

public final class SearchViewBinding extends PlainBinding {
    /**
     * Filled by the static block below before any instance is built; mapBindings uses it to put
     * views found by id into slots 1 to 6.
     */
    public static final SparseIntArray SPARSE_INT_ARRAY = new SparseIntArray();
    public long dirtyFlags = -1L;

    public SearchViewBinding(View root, DataBindingComponent bindingComponent) {
        // Seven slots: slot 0 is the root layout, and slots 1 to 6 come from the id table.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, SPARSE_INT_ARRAY));
    }

    private SearchViewBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
        TextView limitCount = (TextView) bindings[6];
        TextView registerCount = (TextView) bindings[4];
        RelativeLayout registerCountContainer = (RelativeLayout) bindings[2];
        ImageView registerIcon = (ImageView) bindings[3];
        SearchView searchView = (SearchView) bindings[1];
        TextView slash = (TextView) bindings[5];
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing reads the flags, so clearing them is the pass's only effect.
            this.dirtyFlags = 0L;
        }
    }

    static {
        SPARSE_INT_ARRAY.put(R.id.search_view, 1);
        SPARSE_INT_ARRAY.put(R.id.register_count_container, 2);
        SPARSE_INT_ARRAY.put(R.id.register_icon, 3);
        SPARSE_INT_ARRAY.put(R.id.register_count, 4);
        SPARSE_INT_ARRAY.put(R.id.slash, 5);
        SPARSE_INT_ARRAY.put(R.id.limit_count, 6);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until the next pass.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every field change is ignored.
        return false;
    }
}
