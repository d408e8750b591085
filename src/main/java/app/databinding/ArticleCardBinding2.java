/*
 * Binds the article card layout. A static table gives five view ids fixed slots, and the
 * constructor pulls those views out of the inflated tree, passes four of them to
 * ArticleCardBaseBinding and marks the binding dirty. No variables are bound, so the dirty flag
 * only shows whether the scheduled rebind has run. executeBindings clears the flag and writes
 * nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.R;

public final class ArticleCardBinding2 extends ArticleCardBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The slot given to each id is the index the constructor later reads from the bindings
        // array. Slot 0 belongs to the root, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.textArticleTitle, 3);
        sViewsWithIds.put(R.id.textArticleDescription, 4);
        sViewsWithIds.put(R.id.textDatetime, 5);
    }
    
    public long mDirtyFlags = -1L;
    public ArticleCardBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the root and returns a six-element array, one entry for the root plus
        // one per id, which the private constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ArticleCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the description is slot 4 and the title is slot 3.
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        CardView cardView = (CardView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing this binding on the root lets a later lookup on the same view return this
        // instance instead of binding the view again.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with 0x2 and schedules a rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // No observable fields are registered, so no change notification can dirty this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
