/*
 * Binds a win-loss count row of font text views through the MivibexCountBinding variables. Each of
 * the five setters stores a value, sets one dirty bit (0x1, 0x2, 0x4, 0x8 or 0x10) and schedules a
 * rebind, while invalidateAll sets 0x20. executeBindings copies and clears the bits, formats
 * integer fields with String.valueOf and maps hasRecord to VISIBLE or GONE. It touches only the
 * views whose bit, or 0x20, is set, and text goes through BindingAdapters.setText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

public final class WinLoseLabelBinding extends MivibexCountBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The win and lose labels are found by id at slots 5 and 6. Slots 1 to 4 and the root at
        // slot 0 come from the layout's binding markers.
        sViewsWithIds.put(R.id.win_label, 5);
        sViewsWithIds.put(R.id.lose_label, 6);
    }
    
    @NonNull
    public final RelativeLayout mRoot;
    public long mDirtyFlags = -1L;
    public WinLoseLabelBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: the root, four marked views and the two labels.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private WinLoseLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The null fills the first base view parameter, which this layout has no view for.
        // HyphenLayoutBinding leaves out the third one instead.
        super(bindingComponent, root
            , null
            , (SumoFontTextView) bindings[2]
            , (SumoFontTextView) bindings[4]
            , (SumoFontTextView) bindings[3]
            , (SumoFontTextView) bindings[1]
            );
        SumoFontTextView loseLabel = (SumoFontTextView) bindings[6];
        SumoFontTextView winLabel = (SumoFontTextView) bindings[5];
        // Tags are cleared only on the views this binding writes to, after mapBindings has read
        // them.
        this.lossCountText.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.suffixText.setTag(null);
        this.countValue.setTag(null);
        this.countLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // one bit per variable; 0x20 forces a full rebind
                mDirtyFlags = 0x20L;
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
        // No observables are registered, so changes arrive only through the setters.
        return false;
    }

    @Override
    public final void setWinCount(int winCount) {
        this.lossCount = winCount;
        synchronized(this) {
            // Bit 0x8 is tested by mask 0x28, the lossCountText text branch.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        // requestRebind defers executeBindings, so consecutive setter calls share one pass.
        requestRebind();
    }

    @Override
    public final void setLossCount(int lossCount) {
        this.absentCount = lossCount;
        synchronized(this) {
            // Bit 0x1 is tested by mask 0x21, the countValue text branch.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void setAbsentCount(int absentCount) {
        this.totalCount = absentCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public final void setTotalCount(int totalCount) {
        this.winCount = totalCount;
        synchronized(this) {
            // Bit 0x10 is tested by mask 0x30, the countLabel text branch.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
        synchronized(this) {
            // Bit 0x2 is tested by mask 0x22, which updates the suffixText and countValue
            // visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock leaves any bit set during the pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int AbsentCount = this.absentCount;
        boolean HasRecord = this.hasRecord;
        int TotalCount = this.totalCount;
        int LossCount = this.lossCount;
        int WinCount = this.winCount;
        java.lang.String AbsentCountJavaLangObjectNullString = null;
        int ViewGONEViewVISIBLETotalCount = 0;
        java.lang.String LossCountInt = null;
        int ViewGONEViewVISIBLELossCount = 0;
        java.lang.String WinCountInt = null;

        if ((dirtyFlags & 0x21L) != 0) {

                // For example, a count of 3 becomes "3" and 0 becomes "0", so the text is never
                // null here.
                AbsentCountJavaLangObjectNullString = (java.lang.String.valueOf(AbsentCount));
        }
        // Example: if only setHasRecord(true) was called, the bits are 0x2. This branch yields
        // VISIBLE for both views, and the text branches (0x21, 0x28, 0x30) and the 0x24 branch are
        // skipped.
        if ((dirtyFlags & 0x22L) != 0) {
            if (HasRecord) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            ViewGONEViewVISIBLETotalCount = HasRecord ? View.VISIBLE : View.GONE;
            ViewGONEViewVISIBLELossCount = HasRecord ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x28L) != 0) {

                LossCountInt = (java.lang.String.valueOf(LossCount));
        }
        if ((dirtyFlags & 0x30L) != 0) {

                WinCountInt = (java.lang.String.valueOf(WinCount));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdapters.setText(this.lossCountText, LossCountInt);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mRoot.setVisibility(TotalCount);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // suffixText and countValue follow the same hasRecord value, so they always appear or
            // vanish together.
            this.suffixText.setVisibility(ViewGONEViewVISIBLETotalCount);
            this.countValue.setVisibility(ViewGONEViewVISIBLELossCount);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // countValue's text (0x21) and its visibility (0x22) update independently, so a hidden
            // countValue still keeps its current text.
            BindingAdapters.setText(this.countValue, AbsentCountJavaLangObjectNullString);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.setText(this.countLabel, WinCountInt);
        }
    }
}
