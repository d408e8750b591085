/*
 * Concrete binding for a media controller, driving a frame, a checkable button and a progress bar
 * from values held in BaseBinding. Each setter stores its value, sets one dirty bit under the
 * object's lock and requests a rebind. executeBindings then takes and clears the bits in one
 * locked step. It touches only the views whose bit, or the full-refresh bit 16, is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.infra.widget.mediacontroller.CheckableImageButton;

public final class MediaControllerBinding extends BaseBinding
 {
    /**
     * Bits: 1 button visibility, 2 checked, 4 progress visibility, 8 click listener, 16 full
     * refresh. The constructor's invalidateAll replaces the starting -1 with 16.
     */
    public long dirtyFlags = -1L;

    public final FrameLayout frameLayout;

    public final ProgressBar progressBar;

    public MediaControllerBinding(View view, DataBindingComponent binding) {
        // mapBindings returns the three tagged views in order: frame at 0, button at 1, progress
        // bar at 2.
        this(binding, view, ViewDataBinding.mapBindings(binding, view, 3, null, null));
    }

    private MediaControllerBinding(DataBindingComponent binding, View view, Object[] objList) {
        super(binding, view, (CheckableImageButton) objList[1]);
        frameLayout = ((FrameLayout) objList[0]);
        frameLayout.setTag(null);
        progressBar = ((ProgressBar) objList[2]);
        progressBar.setTag(null);
        button.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        int visibility;
        boolean checked;
        int visibility2;
        View.OnClickListener listener;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        visibility = buttonVisibility;
        checked = this.checked;
        visibility2 = progressVisibility;
        listener = clickListener;
        // Each mask adds 16 to one property bit, so a full refresh rebinds everything. For
        // example, after only setChecked, dirty is 2, 2 & 18 is nonzero and 2 & 17 is zero, so
        // only setChecked reaches the button.
        long visibilityChanged = dirty & 17;
        long checkedChanged = dirty & 18;
        long progressChanged = dirty & 20;
        long listenerChanged = dirty & 24;
        if (listenerChanged != 0) {
            frameLayout.setOnClickListener(listener);
        }
        if (progressChanged != 0) {
            progressBar.setVisibility(visibility2);
        }
        if (visibilityChanged != 0) {
            button.setVisibility(visibility);
        }
        if (checkedChanged != 0) {
            button.setChecked(checked);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void setChecked(boolean z) {
        this.checked = z;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setButtonVisibility(int i) {
        this.buttonVisibility = i;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public final void setProgressVisibility(int i) {
        this.progressVisibility = i;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }
}
