/*
 * Binds a container LinearLayout and a Button to a visibility value and a click listener. Each
 * setter stores its value in the base-class field, sets one dirty bit and requests a rebind.
 * executeBindings then takes the dirty bits under the lock and pushes onto the views only the
 * values whose bits are set. Bit 0x1 marks the listener, 0x2 the visibility and 0x4 a full
 * refresh.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.R;

public final class ButtonBinding extends ErrorLayoutBinding {

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding pass runs.
     */
    public long mDirtyFlags = -1L;

    public ButtonBinding(View view, DataBindingComponent objectView) {
        this(view, objectView, ViewDataBinding.mapBindings(objectView, view, 2, null, null));
    }

    private ButtonBinding(View view, DataBindingComponent objectView, Object[] bindings_) {
        super(objectView, view, (LinearLayout) bindings_[0], (Button) bindings_[1]);
        this.container.setTag(null);
        this.button.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags_ = 0;
        synchronized (this) {
            dirtyFlags_ = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListenerObj = this.clickListener;
        int visibilityObj = this.visibility;
        // Mask 0x6 matches a visibility change or a full refresh. After only setClickListener the
        // flags are 0x1, and 0x1 & 0x6 is 0, so the container is left alone.
        if ((dirtyFlags_ & 0x6L) != 0) {

            this.container.setVisibility(visibilityObj);
        }
        if ((dirtyFlags_ & 0x5L) != 0) {

            this.button.setOnClickListener(clickListenerObj);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final void setVisibility(int visibility) {
        this.visibility = visibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
}
