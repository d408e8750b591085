/*
 * Binds a count row of font text views through the MivibexCountBinding variables. Each of the five
 * setters stores a value, sets one dirty bit (0x1, 0x2, 0x4, 0x8 or 0x10) and schedules a rebind,
 * while invalidateAll sets 0x20. executeBindings copies and clears the bits, turns integer fields
 * into strings with String.valueOf and turns hasRecord into VISIBLE or GONE. It writes only the
 * views whose bit, or 0x20, is set, and all text goes through BindingAdapters.setText.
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

public final class HyphenLayoutBinding extends MivibexCountBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the hyphen view is found by id, at slot 5. Slots 1 to 4 and the root at slot 0 come
        // from the layout's binding markers.
        sViewsWithIds.put(R.id.hyphen_01, 5);
    }
    
    @NonNull
    public final RelativeLayout mRoot;
    public long mDirtyFlags = -1L;
    public HyphenLayoutBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots: the root, four marked views and the hyphen.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private HyphenLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The null fills a base-class view parameter for which this layout has no view.
        super(bindingComponent, root
            , (SumoFontTextView) bindings[3]
            , (SumoFontTextView) bindings[2]
            , null
            , (SumoFontTextView) bindings[4]
            , (SumoFontTextView) bindings[1]
            );
        SumoFontTextView hyphen = (SumoFontTextView) bindings[5];
        // Tags are cleared on the views this binding writes to, after mapBindings has read them.
        this.separatorText.setTag(null);
        this.lossCountText.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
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
            // Bit 0x8 is tested by mask 0x28, the branch that sets lossCountText's text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        // requestRebind defers executeBindings, so several setter calls in a row end in one pass
        // that sees all of their bits.
        requestRebind();
    }

    @Override
    public final void setLossCount(int lossCount) {
        this.absentCount = lossCount;
        synchronized(this) {
            // Bit 0x1 is tested by mask 0x21, the branch that sets countValue's text.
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
            // Bit 0x10 is tested by mask 0x30, the branch that sets countLabel's text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
        synchronized(this) {
            // Bit 0x2 is tested by mask 0x22, the branch that updates both visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock lets a setter called during this pass leave its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int AbsentCount = this.absentCount;
        boolean HasRecord = this.hasRecord;
        int TotalCount = this.totalCount;
        int LossCount = this.lossCount;
        int WinCount = this.winCount;
        java.lang.String AbsentCountJavaLangObjectNullString = null;
        int ViewGONEViewVISIBLELossCount = 0;
        java.lang.String LossCountInt = null;
        int ViewGONEViewVISIBLETotalCount = 0;
        java.lang.String WinCountInt = null;

        if ((dirtyFlags & 0x21L) != 0) {

            // String.valueOf turns an int such as 12 into "12" and 0 into "0", so the text is
            // never null here.
            AbsentCountJavaLangObjectNullString = (java.lang.String.valueOf(AbsentCount));
        }
        // Example: if only setHasRecord(false) was called, the bits are 0x2. This branch runs and
        // both views become GONE, while masks 0x21, 0x24, 0x28 and 0x30 all miss.
        if ((dirtyFlags & 0x22L) != 0) {
            if (HasRecord) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            ViewGONEViewVISIBLELossCount = HasRecord ? View.VISIBLE : View.GONE;
            ViewGONEViewVISIBLETotalCount = HasRecord ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            LossCountInt = (java.lang.String.valueOf(LossCount));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            WinCountInt = (java.lang.String.valueOf(WinCount));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Both visibilities come from the same hasRecord value, so separatorText and
            // countValue show or hide together.
            this.separatorText.setVisibility(ViewGONEViewVISIBLELossCount);
            this.countValue.setVisibility(ViewGONEViewVISIBLETotalCount);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdapters.setText(this.lossCountText, LossCountInt);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mRoot.setVisibility(TotalCount);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // countValue gets its text under mask 0x21 and its visibility under mask 0x22, so its
            // text stays current even while it is GONE.
            BindingAdapters.setText(this.countValue, AbsentCountJavaLangObjectNullString);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.setText(this.countLabel, WinCountInt);
        }
    }
}
