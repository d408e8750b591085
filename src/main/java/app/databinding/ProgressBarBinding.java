/*
 * Binds a click handler and two visibility values onto a frame layout containing an image and a
 * progress bar. Each setter stores its value in the base class, marks one dirty bit and requests a
 * rebind. executeBindings then takes and clears the flags and updates only the views whose own
 * bit, or the full-invalidation bit 8, is set. No observable fields are registered, so
 * onFieldChange never reports a change.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.R;

public final class ProgressBarBinding extends ProgressBarBindingBase {

    /**
     * Bits: 1 imageVisibility, 2 progressVisibility, 4 clickHandler, 8 full invalidation; every
     * bit starts set until invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout mBoundView0;
    public final ImageView imageView;
    public final ProgressBar progressBar;

    public ProgressBarBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots with no includes or id table: the frame, the image and the progress bar.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ProgressBarBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, bindingComponent);

        this.mBoundView0 = (FrameLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int imageVisibility = this.imageVisibility;
        int progressVisibility = this.progressVisibility;
        View.OnClickListener clickHandler = this.clickHandler;
        // Masks pair each value's bit with 8: 9 for the image, 10 for the progress bar and 12 for
        // the click handler. Example: after only setProgressVisibility, dirty is 2, so only the
        // progress bar is updated.
        long dirtyFlagsAnd9L = dirtyFlags & 9L;
        long dirtyFlagsAnd10L = dirtyFlags & 10L;

        if ((dirtyFlags & 12L) != 0L) {
            this.mBoundView0.setOnClickListener(clickHandler);
        }
        if (dirtyFlagsAnd9L != 0L) {
            this.imageView.setVisibility(imageVisibility);
        }
        if (dirtyFlagsAnd10L != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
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
            // Replaces any pending bits with 8, which passes all three masks in the next pass.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public final void setProgressVisibility(int progressVisibility) {
        super.progressVisibility = progressVisibility;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setImageVisibility(int imageVisibility) {
        super.imageVisibility = imageVisibility;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
}
