/*
 * Writes one string into a SumoFontTextView under a RelativeLayout root. setText records the
 * string and raises bit 0x1, and invalidateAll raises the full-refresh bit 0x2. The next
 * executeBindings hands the string to BindingAdapters.setText if either bit is up.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

public final class TitleTextBinding2 extends TextBindingBase {

    public final SumoFontTextView textView;
    public long mDirtyFlags = -1L;

    public TitleTextBinding2(View view, DataBindingComponent objectView) {
        this(view, objectView, ViewDataBinding.mapBindings(objectView, view, 2, null, null));
    }

    private TitleTextBinding2(View view, DataBindingComponent objectView, Object[] bindings_) {
        super(view, objectView);
        ((RelativeLayout) bindings_[0]).setTag(null);
        this.textView = (SumoFontTextView) bindings_[1];
        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Replaces the initial all-bits value with the full-refresh bit 0x2 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags_ = 0;
        synchronized (this) {
            dirtyFlags_ = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textObj = this.text;

        // 0x3 matches either bit. For example, after setText("A") the flags are 0x1, 0x1 & 0x3 is
        // nonzero, and "A" is written.
        if ((dirtyFlags_ & 0x3L) != 0) {

            BindingAdapters.setText(this.textView, textObj);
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is never a field change to record.
        return false;
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

}
