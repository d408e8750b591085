/*
 * Pushes a click listener, a checked flag and two int values, held in PlaybackControlBinding's
 * fields, onto a frame, a checkable play toggle and a progress bar. Each setter stores its value,
 * sets one dirty bit under the object lock, notifies a property id and asks for a rebind.
 * executeBindings then snapshots and clears the bits and touches only the views whose own bit, or
 * the invalidate-all bit 0x10, is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.infra.widget.mediacontroller.CheckableImageButton;

public final class MediaControllerBinding2 extends PlaybackControlBinding  {

    // views
    public final FrameLayout controlFrame;
    public final CheckableImageButton playToggle;
    public final ProgressBar loadingBar;

    /**
     * Maps the three tagged views under root into slots 0 to 2; there are no includes and no
     * id-only views.
     */
    public MediaControllerBinding2(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private MediaControllerBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent);
        this.controlFrame = (FrameLayout) bindings[0];
        this.controlFrame.setTag(null);
        this.playToggle = (CheckableImageButton) bindings[1];
        this.playToggle.setTag(null);
        this.loadingBar = (ProgressBar) bindings[2];
        this.loadingBar.setTag(null);
        // Tags the root with this binding, then dirties everything, so the first pass writes the
        // defaults (false, 0 and a null listener) to every view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them; 0x10 alone is enough because every
                // mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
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
    public final void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            // Only bit 0x2 is set, so the next pass reruns playToggle.setChecked and leaves the
            // other views alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void setProgressValue(int ProgressValue) {
        this.mProgressValue = ProgressValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void setVisibilityValue(int VisibilityValue) {
        this.mVisibilityValue = VisibilityValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here calls updateRegistration, so no observed field can dirty this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step; a setter that runs while the views are
        // being updated sets its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibilityValue = mVisibilityValue;
        boolean checked = mChecked;
        int progressValue = mProgressValue;
        View.OnClickListener clickListener = mClickListener;

        // Each mask pairs one value bit with 0x10. For example, after only setClickListener the
        // snapshot is 0x8, 0x8 & 0x18 is nonzero, and just this branch runs.
        if ((dirtyFlags & 0x18L) != 0) {
                this.controlFrame.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                this.playToggle.setVisibility(visibilityValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                this.playToggle.setChecked(checked);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                this.loadingBar.setVisibility(progressValue);
        }
    }
    // dirty flag: 0x1 visibilityValue, 0x2 checked, 0x4 progressValue, 0x8 clickListener, 0x10 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
