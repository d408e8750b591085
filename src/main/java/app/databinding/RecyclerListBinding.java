/*
 * Binds a FavoriteList to a layout with a FrameLayout content area, a RecyclerView and an included
 * error layout. contentVisibility (local id 0) drives the FrameLayout, loadingVisibility (local id
 * 1) drives the error layout, and the list's refresher becomes the error layout's click listener.
 * setItem sets bit 0x8, observable callbacks set 0x1, 0x2 or 0x4, and invalidateAll sets 0x10.
 * executeBindings consumes these bits and then flushes the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.RecyclerItemSpec;
import app.favorite.FavoriteList;
import app.favorite.FavoriteListContract;
import jp.lanvavex.sumo.R;

public final class RecyclerListBinding extends RecyclerContentBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    /**
     * Registers the RecyclerView id so mapBindings places it in slot 3 even though no value is
     * bound to it.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView1;

    static {
        // The error layout is included directly under the root (index 0) and lands in slot 2.
        sIncludes.setIncludes(0, new String[]{"error_layout"}, new int[]{2}, new int[]{R.layout.error_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 3);
    }

    public RecyclerListBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding(View view, DataBindingComponent component, Object[] objects) {
        super(component, view, (ErrorLayoutBinding) objects[2], (RecyclerView) objects[3]);
        // Makes the included error layout follow this binding's lifecycle.
        setContainedBinding(this.errorLayout);
        ((RelativeLayout) objects[0]).setTag(null);
        this.mboundView1 = (FrameLayout) objects[1];
        this.mboundView1.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long prevState = 0L;
        RecyclerItemSpec refresherRIS = null;
        ObservableInt countIV1 = null;
        ObservableInt countIV2 = null;
        int loadingVisibilityValue = 0;
        int contentVisibilityValue = 0;
        synchronized(this) {
            prevState = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The field is typed as the contract, but the reads below cast it to FavoriteList, the
        // type setItem accepts.
        FavoriteListContract viewModelVMI = this.viewModel;
        // Dirty bits: 0x1 content visibility, 0x2 loading visibility, 0x4 error layout, 0x8 item, 0x10 everything
        if ((0x1bL & prevState) != 0L) {
            if ((0x19L & prevState) != 0L) {
                if (viewModelVMI != null) {
                    countIV1 = ((FavoriteList) viewModelVMI).contentVisibility;
                }
                // Runs even when the list is null, so a replaced list's contentVisibility stops
                // being observed.
                this.updateRegistration(0, countIV1);
                if (countIV1 != null) {
                    contentVisibilityValue = countIV1.get();
                }
            }
            if ((0x1aL & prevState) != 0L) {
                if (viewModelVMI != null) {
                    countIV2 = ((FavoriteList) viewModelVMI).loadingVisibility;
                }
                this.updateRegistration(1, countIV2);
                if (countIV2 != null) {
                    loadingVisibilityValue = countIV2.get();
                }
            }
            // 0x18 means the list object itself changed, or everything did. The refresher is read
            // only then, and stays null when there is no list.
            if ((0x18L & prevState) != 0L && viewModelVMI != null) {
                refresherRIS = ((FavoriteList) viewModelVMI).refresher;
            }
        }
        if ((0x1aL & prevState) != 0L) {
            this.errorLayout.setVisibility(loadingVisibilityValue);
        }
        if ((0x18L & prevState) != 0L) {
            // A null refresher detaches the error layout's click listener.
            this.errorLayout.setClickListener(refresherRIS);
        }
        if ((0x19L & prevState) != 0L) {
            // Without a list this stays 0, View.VISIBLE.
            this.mboundView1.setVisibility(contentVisibilityValue);
        }
        this.errorLayout.executePendingBindings();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.errorLayout.hasPendingBindings();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask used by executeBindings, so this bit alone forces a full
                // rebind.
                mDirtyFlags = 0x10L;
        }
        errorLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the two visibility observables and slot 2 is the included error
        // layout; only fieldId 0 marks a bit dirty.
        switch (localFieldId) {
            case 0 :
                ObservableInt contentVisibility = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                ObservableInt loadingVisibility = (ObservableInt) object;
                return setVisibility(fieldId);
            case 2 :
                ErrorLayoutBinding errorLayoutBinding = (ErrorLayoutBinding) object;
                return onErrorLayoutChanged(fieldId);
        }
        return false;
    }
    @Override
    public final void setItem(FavoriteList item) {
        this.viewModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Marks bit 0x4 for a whole-object change of the error layout; it only keeps
     * hasPendingBindings true until the next pass.
     */
    public final boolean onErrorLayoutChanged(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Marks bit 0x2 so the next pass rereads loadingVisibility into the error layout.
     */
    public final boolean setVisibility(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
}
