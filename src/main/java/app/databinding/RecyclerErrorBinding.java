/*
 * Drives a list screen from a ListPresenter. Three ObservableInt visibility values go to the list
 * container, the error_layout header and the ellaro_edit_no_ellaro_view group, while the
 * presenter's labels and retry listener go to those two includes. executeBindings registers on
 * each ObservableInt with updateRegistration, so a later set() calls onFieldChange, which sets one
 * dirty bit and causes a pass that rereads only that value. setViewModel and invalidateAll set
 * bits that reread everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.registration.ListPresenter;
import app.registration.ListViewModel;
import app.registration.RetryClickListener;
import jp.lanvavex.sumo.R;

public final class RecyclerErrorBinding extends RecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout listContainer;
    public final TitleImageBinding errorLayoutGroup;
    /**
     * Bit 1 is progressVisibility, 2 contentVisibility, 4 emptyVisibility, 8 the error layout
     * field, 16 view model set, and 32 full invalidate.
     */
    public long dirtyFlags = -1L;

    static {
        // The root in slot 0 includes error_layout in slot 2 and ellaro_edit_no_ellaro_view in
        // slot 3. The RecyclerView is found by id into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"error_layout", "ellaro_edit_no_ellaro_view"},
                new int[] {2, 3}, new int[] {R.layout.error_layout, R.layout.ellaro_edit_no_ellaro_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 4);
    }

    public RecyclerErrorBinding(View view, DataBindingComponent component) {
        // The layout's views are mapped once and handed to the constructor below.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private RecyclerErrorBinding(DataBindingComponent component, View view, Object[] views) {
        // Slot 2's error_layout binding becomes the inherited header, which is made a child below.
        super(component, view,
                (CoordinatorLayout) views[0],
                (ErrorLayoutBinding) views[2],
                (RecyclerView) views[4]);
        coordinatorLayout.setTag(null);
        if (header != null) setContainedBinding(header);
        this.errorLayoutGroup =
                (TitleImageBinding) views[3];
        if (errorLayoutGroup != null) setContainedBinding(errorLayoutGroup);
        listContainer = (FrameLayout) views[1];
        listContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        if (header.hasPendingBindings()) return true;
        if (errorLayoutGroup.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 alone reaches every branch in executeBindings through the 0x30 part of each mask.
            dirtyFlags = 32L;
        }
        header.invalidateAll();
        errorLayoutGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        // Indexes 0 to 2 match the updateRegistration slots in executeBindings. Field 0 is what an
        // ObservableInt reports when set() changes it.
        switch (index) {
            case 0: {
                ObservableInt progressVisibility = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                ObservableInt contentVisibility = (ObservableInt) object;
                return onCountChanged(fieldId);
            }
            case 2: {
                ObservableInt emptyVisibility = (ObservableInt) object;
                return onPageChanged(fieldId);
            }
            case 3: {
                ErrorLayoutBinding errorLayout = (ErrorLayoutBinding) object;
                // Bit 8 appears in no mask in executeBindings, so a pass caused only by it just
                // flushes the children.
                return setEmptyVisible(fieldId);
            }
        }
        return false;
    }

    /**
     * Sets bit 2, the contentVisibility bit, when field 0 changes.
     */
    public final boolean onCountChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 4, the emptyVisibility bit, when field 0 changes.
     */
    public final boolean onPageChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean setEmptyVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableInt viewModelPresentationItemsSize = null;
        int progressMax = 0;
        int pageMax = 0;
        int pageSize = 0;
        ObservableInt viewModelProgressVisibility = null;
        ListPresenter.UnregistrationLabels viewModelPixelValue = null;
        RetryClickListener viewModelPageMax = null;
        ObservableInt viewModelContentVisibility = null;

        ListPresenter viewModel = this.viewModel;

        // Mask 0x37 covers every bit except 8. Each inner branch combines one observable's bit
        // with 0x30 (view model set or full invalidate).
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelProgressVisibility = ((ListPresenter) viewModel).progressVisibility;
                } else {
                    viewModelProgressVisibility = null;
                }

                // Registering on every pass follows the presenter's current ObservableInt. Passing
                // null when viewModel is null drops the earlier listener.
                updateRegistration(0, viewModelProgressVisibility);

                if (viewModelProgressVisibility != null) {
                    // progressMax holds the progressVisibility value, which is later applied to
                    // listContainer. In the same way, pageSize holds contentVisibility and pageMax
                    // holds emptyVisibility.
                    progressMax = viewModelProgressVisibility.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelContentVisibility = ((ListPresenter) viewModel).contentVisibility;
                } else {
                    viewModelContentVisibility = null;
                }

                updateRegistration(1, viewModelContentVisibility);

                if (viewModelContentVisibility != null) {
                    pageSize = viewModelContentVisibility.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelPresentationItemsSize = ((ListPresenter) viewModel).emptyVisibility;
                } else {
                    viewModelPresentationItemsSize = null;
                }

                updateRegistration(2, viewModelPresentationItemsSize);

                if (viewModelPresentationItemsSize != null) {
                    pageMax = viewModelPresentationItemsSize.get();
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    ListPresenter presenter = (ListPresenter) viewModel;
                    viewModelPixelValue = presenter.labels;
                    // viewModelPageMax holds the retry listener, and viewModelPixelValue holds the
                    // labels.
                    viewModelPageMax = presenter.retryListener;
                } else {
                    viewModelPixelValue = null;
                    viewModelPageMax = null;
                }
            }
        }
        // Example: contentVisibility.set(View.GONE) sets bit 2. 2 & 0x32 is nonzero, so the header
        // gets GONE, while 2 & 0x30, 2 & 0x34 and 2 & 0x31 are all 0, so the other views keep
        // their values.
        if ((dirtyFlags & 0x32L) != 0) {
            this.header.setVisibility(pageSize);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            header.setClickListener(viewModelPageMax);
            errorLayoutGroup.setItemData(viewModelPixelValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            errorLayoutGroup.setItemVisibility(pageMax);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.listContainer.setVisibility(progressMax);
        }
        // Flushing both includes applies the values passed to them above before this pass returns.
        header.executePendingBindings();
        errorLayoutGroup.executePendingBindings();
    }

    @Override
    public final void setViewModel(ListPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 reaches every branch, so a new presenter rereads all three values and
            // registers on its observables.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }
}
