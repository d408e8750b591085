/*
 * Binds one title string to a layout whose root view is itself the title text view. setTitle
 * stores the value, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings reads and clears the bits under the lock and pushes the title into the view when
 * either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

public final class TitleTextBinding extends TitleBaseBinding {

    public final SumoFontTextView titleTextView;

    public TitleTextBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // One slot and no id map: slot 0 is the root, which is the title view.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 1, null, null));
    }
    private TitleTextBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent);
        this.titleTextView = (SumoFontTextView) bindings[0];
        this.titleTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            return false;
        }
    }

    @Override
    public final void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the title change to observers, then schedules a rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        String title = this.title;

        // Mask 0x3 covers both bits. For example, after setTitle("Results") the flags are 0x1, so
        // the text is set; a null title is passed to the adapter unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, title);
        }
    }
    // bit set of properties that still need to be bound
    public long mDirtyFlags = 0xffffffffffffffffL;
}
