/*
 * Shows one string in a SumoFontTextView inside a RelativeLayout. setText stores the string and
 * sets bit 0x1, and invalidateAll sets the full-refresh bit 0x2. executeBindings passes the string
 * to BindingAdapters.setText when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

public final class HeaderTextBinding extends TextBindingBase {

    public final SumoFontTextView textView;
    public long mDirtyFlags = -1L;

    public HeaderTextBinding(View view, DataBindingComponent objectView) {
        this(view, objectView, ViewDataBinding.mapBindings(objectView, view, 2, null, null));
    }

    private HeaderTextBinding(View view, DataBindingComponent objectView, Object[] bindings_) {
        // TextBindingBase keeps the text field this binding reads. It registers no observed slots,
        // so onFieldChange never has a change to record.
        super(view, objectView);
        ((RelativeLayout) bindings_[0]).setTag(null);
        this.textView = (SumoFontTextView) bindings_[1];
        this.textView.setTag(null);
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
        String textObj = this.text;

        // Mask 0x3 covers both a new text and a full refresh. The first pass after construction
        // therefore always writes the stored text, which is null if setText has not run.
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
