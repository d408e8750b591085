/*
 * Switches a list screen among a loading frame, a RecyclerView and an included error layout
 * according to a BanzukeRecord, and hands the record's click listener to the error layout.
 * setRecord registers the record in observed slot 1 and marks bit 0x2. Later property changes on
 * the record arrive through onFieldChange and onChangeRecord as narrower bits. executeBindings
 * consumes the bits, pushes only the affected values and then flushes the included error binding.
 * Bit 0x20 is the full refresh that every mask includes.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.BanzukeRecord;
import android.view.View.OnClickListener;
import jp.lanvavex.sumo.R;

public final class ListFragmentBinding extends ListBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(
            4);

    static {
        // error_layout is included under the root at index 0, and its binding is stored at index
        // 3.
        INCLUDES.setIncludes(0, new String[]{"error_layout"}, new int[]{3},
                new int[]{R.layout.error_layout});
    }

    public long mDirtyFlags = -1L;
    public final FrameLayout errorFrame;

    public ListFragmentBinding(View view, DataBindingComponent objectView) {
        this(view, objectView, ViewDataBinding.mapBindings(objectView, view, 4, INCLUDES, null));
    }

    private ListFragmentBinding(View view, DataBindingComponent objectView, Object[] bindings_) {
        super(objectView, view, (ErrorLayoutBinding) bindings_[3], (RecyclerView) bindings_[2]);
        if (errorBinding != null) {
            setContainedBinding(errorBinding);
        }
        ((RelativeLayout) bindings_[0]).setTag(null);
        this.errorFrame = (FrameLayout) bindings_[1];
        this.errorFrame.setTag(null);
        this.recyclerView.setTag(null);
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
        BanzukeRecord recordObj = this.record;

        int recordSuccessVisibility = 0;
        int recordErrorVisibility = 0;
        OnClickListener recordClickListener = null;
        int recordLoadingVisibility = 0;

        // 0x3e is the union of the four masks below. Each value keeps its default of 0 or null
        // when record is null.
        if ((dirtyFlags_ & 0x3eL) != 0) {
            // Success visibility is reread on a new record (0x2), a change to property id 17 (0x8)
            // or a full refresh. For example, flags 0x8 give 0x8 & 0x2a = 0x8 and 0 against the
            // other masks, so only the RecyclerView visibility is updated.
            if ((dirtyFlags_ & 0x2aL) != 0) {
                if (recordObj != null) {
                    // read record.successVisibility
                    recordSuccessVisibility = recordObj.successVisibility;
                }
            }

            if ((dirtyFlags_ & 0x26L) != 0) {
                if (recordObj != null) {
                    // read record.loadingVisibility
                    recordLoadingVisibility = recordObj.loadingVisibility;
                }
            }
            if ((dirtyFlags_ & 0x32L) != 0) {
                if (recordObj != null) {
                    // read record.errorVisibility
                    recordErrorVisibility = recordObj.errorVisibility;
                }

            }
            if ((dirtyFlags_ & 0x22L) != 0) {
                if (recordObj != null) {
                    // read record.clickListener
                    recordClickListener = recordObj.clickListener;
                }

            }
        }
        if ((dirtyFlags_ & 0x22L) != 0) {

            this.errorBinding.setClickListener(recordClickListener);
        }
        if ((dirtyFlags_ & 0x32L) != 0) {

            this.errorBinding.setVisibility(recordErrorVisibility);
        }
        // The loading visibility drives errorFrame, not the included error layout.
        if ((dirtyFlags_ & 0x26L) != 0) {

            this.errorFrame.setVisibility(recordLoadingVisibility);
        }
        if ((dirtyFlags_ & 0x2aL) != 0) {

            this.recyclerView.setVisibility(recordSuccessVisibility);
        }
        // Flushed after the setters above, so the listener and visibility reach the error layout's
        // views in this same pass.
        errorBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit, then invalidates the included binding so both redraw
            // on the next pass.
            mDirtyFlags = 32;
        }
        errorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the error binding, where only a whole-object change (field id 0) is recorded,
        // as bit 0x1. Slot 1 is the record, which onChangeRecord handles.
        switch (localFieldId) {
            case 0: {
                ErrorLayoutBinding changedBinding = (ErrorLayoutBinding) object;
                boolean changed = false;
                // field id 0 stands for all properties
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                BanzukeRecord changedRecord = (BanzukeRecord) object;
                return onChangeRecord(fieldId);
            }
        }
        return false;
    }

    /**
     * Maps a record property id to its dirty bit. Id 0 (all properties) reuses setRecord's bit
     * 0x2, 16 sets the loading bit 0x4, 17 the success bit 0x8 and 5 the error bit 0x10. Any other
     * id is ignored and returns false.
     */
    public final boolean onChangeRecord(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setRecord(BanzukeRecord record) {
        // Moves slot 1 to the new record, so its later property changes, and not the previous
        // record's, reach onChangeRecord.
        updateRegistration(1, record);
        this.record = record;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
}
