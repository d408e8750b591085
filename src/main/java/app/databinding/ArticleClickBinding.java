/*
 * Binds the clickable article row layout. Ten view ids map to slots 1 to 10, the constructor
 * extracts them and passes nine to ArticleItemBaseBinding, and the root LinearLayout at slot 0 has
 * its tag cleared. With no variables, invalidateAll only sets a dirty bit and schedules a rebind,
 * and executeBindings only clears that bit, so this binding never writes to its views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.R;

public final class ArticleClickBinding extends ArticleItemBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id's slot is the index the constructor casts later, so changing a slot here means
        // changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewClickArticle, 1);
        sViewsWithIds.put(R.id.viewClickColumn, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.textArticleTitle, 4);
        sViewsWithIds.put(R.id.textArticleDescription, 5);
        sViewsWithIds.put(R.id.textDatetime, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.thumbnail, 8);
        sViewsWithIds.put(R.id.blogTitle, 9);
        sViewsWithIds.put(R.id.buttonReadMore, 10);
    }
    
    public long mDirtyFlags = -1L;
    public ArticleClickBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The array has eleven entries: slot 0 for the root plus the ten ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ArticleClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is fixed by ArticleItemBaseBinding's parameter list, so each cast picks the
        // slot its id was given. For example, blogTitle is slot 9 and viewClickArticle is slot 1.
        super(bindingComponent, root
            , (TextView) bindings[9]
            , (View) bindings[7]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (ImageView) bindings[8]
            , (View) bindings[1]
            , (View) bindings[2]
            );
        TextView buttonReadMore = (TextView) bindings[10];
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing this binding on the root lets a later lookup on that view return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true, and only executeBindings resets
                // it to zero.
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
