/*
 * Shows one of three states: a loading content frame, a RecyclerView list or an included error
 * layout. It copies visibility values from a BanzukeItem onto these views and gives the error
 * layout a retry listener built from the list adapter fragment. setContents registers the item in
 * observed slot 0, so its property changes come back through onFieldChange as dirty bits, and
 * setListAdapter sets its own bit. executeBindings consumes the bits, updates only the affected
 * views and then flushes the included binding. Bit 0x20 is a full refresh shared by every mask.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.BanzukeItem;
import app.column.ColumnDetailFragment;
import app.column.RetryClickListener;
import jp.lanvavex.sumo.R;

public final class ErrorListBinding extends RecyclerBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(
            4);

    static {
        // The error_layout include sits under the root view at index 0, and its binding is stored
        // at index 3, which the constructor reads as errorLayout.
        INCLUDES.setIncludes(0, new String[]{"error_layout"}, new int[]{3},
                new int[]{R.layout.error_layout});
    }

    public final ErrorLayoutBinding errorLayout;
    public final FrameLayout contentLayout;
    public long mDirtyFlags = -1L;

    public ErrorListBinding(View view, DataBindingComponent objectView) {
        this(view, objectView, ViewDataBinding.mapBindings(objectView, view, 4, INCLUDES, null));
    }

    private ErrorListBinding(View view, DataBindingComponent objectView, Object[] bindings_) {
        super(objectView, view, (RecyclerView) bindings_[2]);
        this.errorLayout = (ErrorLayoutBinding) bindings_[3];
        if (errorLayout != null) {
            setContainedBinding(errorLayout);
        }
        ((CoordinatorLayout) bindings_[0]).setTag(null);
        this.contentLayout = (FrameLayout) bindings_[1];
        this.contentLayout.setTag(null);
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
        ColumnDetailFragment listAdapterObj = this.listAdapter;
        BanzukeItem contentsObj = this.contents;

        RetryClickListener retryListener = null;
        // A new RetryClickListener is built only when the adapter or a full refresh is dirty. With
        // a null adapter, the error layout gets a null listener.
        if ((dirtyFlags_ & 0x22L) != 0) {
            if (listAdapterObj != null) {
                retryListener = new RetryClickListener(listAdapterObj, 0);
            }
        }

        int contentsVisibility = 0;
        int errorVisibility = 0;
        int listVisibility = 0;

        // 0x3d is the union of the three visibility masks below, so none of the contents fields is
        // read when only the adapter changed. Each visibility stays 0 when contents is null.
        if ((dirtyFlags_ & 0x3dL) != 0) {
            // Success visibility is reread for bit 0x10 (property id 17), a new contents object
            // (0x1) or a full refresh. For example, flags 0x10 give 0x10 & 0x31 = 0x10 but 0
            // against 0x29 and 0x25.
            if ((dirtyFlags_ & 0x31L) != 0) {
                if (contentsObj != null) {
                    // read contents.successVisibility
                    listVisibility = contentsObj.successVisibility;
                }
            }
            if ((dirtyFlags_ & 0x29L) != 0) {
                if (contentsObj != null) {
                    // read contents.loadingVisibility
                    contentsVisibility = contentsObj.loadingVisibility;
                }
            }
            if ((dirtyFlags_ & 0x25L) != 0) {
                if (contentsObj != null) {

                    // read contents.errorVisibility
                    errorVisibility = contentsObj.errorVisibility;
                }
            }
        }
        if ((dirtyFlags_ & 0x22L) != 0) {

            this.errorLayout.setClickListener(retryListener);
        }
        if ((dirtyFlags_ & 0x25L) != 0) {

            this.errorLayout.setVisibility(errorVisibility);
        }
        if ((dirtyFlags_ & 0x29L) != 0) {

            this.contentLayout.setVisibility(contentsVisibility);
        }
        if ((dirtyFlags_ & 0x31L) != 0) {

            this.recyclerView.setVisibility(listVisibility);
        }
        // The included error binding is flushed last, so the listener and visibility just set on
        // it reach its button and container in the same pass.
        errorLayout.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit. The included binding is invalidated too, so both
            // redraw on the next pass.
            mDirtyFlags = 32;
        }
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, holding the contents item. Field id 0 means every property
        // changed and maps to the same bit as setContents. Ids 5, 16 and 17 map to the error,
        // loading and success visibility bits 0x4, 0x8 and 0x10, and any other id returns false.
        switch (localFieldId) {
            case 0 : {
                BanzukeItem changedContents = (BanzukeItem) object;
                // field id 0 stands for all properties
                if (fieldId == 0) {
                    synchronized (this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                else if (fieldId == 5) {
                    synchronized (this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                else if (fieldId == 16) {
                    synchronized (this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                else if (fieldId == 17) {
                    synchronized (this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setListAdapter(ColumnDetailFragment listAdapter) {
        this.listAdapter = listAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void setContents(BanzukeItem contents) {
        // Re-registers slot 0 on the new item, so property changes from it, and no longer from the
        // previous one, reach onFieldChange.
        updateRegistration(0, contents);
        this.contents = contents;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
}
