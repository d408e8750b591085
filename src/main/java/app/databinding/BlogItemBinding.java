/*
 * Binding for a blog list row laid out in a LinearLayout. It only looks up the title, description
 * and thumbnail views by id, and it has no variables or observed fields, so executeBindings has
 * nothing to push into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import jp.lanvavex.sumo.R;

public final class BlogItemBinding extends BlogItemBaseBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.thumbnail, 1);
        viewsWithIds.put(R.id.blogTitle, 2);
        viewsWithIds.put(R.id.textDescription, 3);
    }

    public BlogItemBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Four slots: slot 0 is the root LinearLayout, and slots 1 to 3 are the views mapped by id
        // above.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }
    private BlogItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; no other bit is ever set here.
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
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so clearing the flags is all that ends the pending state reported by
        // hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit set of properties that still need to be bound
    public long mDirtyFlags = 0xffffffffffffffffL;
}
