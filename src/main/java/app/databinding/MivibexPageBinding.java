/*
 * Fills a profile page from a MivibexFavorite. Names and thumbnail URL go to an included header
 * binding, while follow state, button visibility and progress visibility go to an included
 * register button binding whose click toggles following. setViewModel marks bit 0x8. During
 * executeBindings the three observable fields are registered in slots 0 to 2, so their later
 * changes come back through onFieldChange as bits 0x1, 0x2 and 0x4. Bit 0x10 is the full refresh.
 * Each mask combines one field bit with 0x8 and 0x10, so only the affected child setters run
 * before both included bindings are flushed.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.favorite.MivibexFavorite;
import jp.lanvavex.sumo.R;

public final class MivibexPageBinding extends ProfileBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(
            4);

    static {
        // Both includes sit inside the container at index 1. The header binding is stored at index
        // 2 and the register button binding at index 3.
        INCLUDES.setIncludes(1, new String[]{"include_list_mivibex", "ellaro_register_button"},
                new int[]{2, 3},
                new int[]{R.layout.include_list_mivibex, R.layout.ellaro_register_button});
    }

    public final TextImageBindingBase headerBinding;
    public final PlaybackControlBinding registerBinding;
    /**
     * Created on first need and then reused across passes. Each pass that has a view model points
     * it at the current one.
     */
    public ClickHandler clickHandler;
    public long mDirtyFlags = -1L;

    public MivibexPageBinding(View view, DataBindingComponent objectView) {
        this(view, objectView, ViewDataBinding.mapBindings(objectView, view, 4, INCLUDES, null));
    }

    private MivibexPageBinding(View view, DataBindingComponent objectView, Object[] bindings_) {
        super(objectView, view, (LinearLayout) bindings_[1]);
        this.container.setTag(null);
        ((RelativeLayout) bindings_[0]).setTag(null);
        this.headerBinding = (TextImageBindingBase) bindings_[2];
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        this.registerBinding = (PlaybackControlBinding) bindings_[3];
        if (registerBinding != null) {
            setContainedBinding(registerBinding);
        }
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
        // Every value starts as null, false or 0, which is what the included bindings receive when
        // viewModel is null.
        ClickHandler clickHandlerObj = null;

        boolean viewModelFollowing = false;
        int viewModelButtonVisibility = 0;
        int viewModelProgressVisibility = 0;
        MivibexFavorite viewModelObj = this.viewModel;
        ObservableInt viewModelButtonVisibilityViewModel = null;
        ObservableBoolean viewModelFollowingViewModel = null;
        ObservableInt viewModelProgressVisibilityViewModel = null;
        String viewModelShikona = null;
        String viewModelFullName = null;
        String viewModelThumbnailUrl = null;

        if ((dirtyFlags_ & 0x1fL) != 0) {

            // Plain fields of the view model are read only when the view model itself or a full
            // refresh is dirty. They are not registered in any slot, so changing one of them alone
            // does not update the header.
            if (((dirtyFlags_ & 0x18L) != 0) && (viewModelObj != null)) {
                viewModelShikona = viewModelObj.shikona;
                clickHandlerObj = clickHandler;
                if (clickHandlerObj == null) {
                    clickHandlerObj = new ClickHandler();
                    clickHandler = clickHandlerObj;
                }

                viewModelFullName = viewModelObj.fullName;

                viewModelThumbnailUrl = viewModelObj.thumbnailUrl;

                clickHandlerObj.value = viewModelObj;
            }

            if ((dirtyFlags_ & 0x19L) != 0) {

                if (viewModelObj != null) {
                    // read viewModel.buttonVisibility
                    viewModelButtonVisibilityViewModel = viewModelObj.buttonVisibility;
                }

                // Registration runs on every pass that touches this field, so a replaced view
                // model's ObservableInt is swapped for the new one in slot 0. If viewModel is
                // null, the slot is given null and the value falls back to 0.
                updateRegistration(0, viewModelButtonVisibilityViewModel);

                {
                    // read viewModel.buttonVisibility.get()
                    viewModelButtonVisibility = (viewModelButtonVisibilityViewModel != null)
                            ? viewModelButtonVisibilityViewModel.get() : 0;
                }
            }
            if ((dirtyFlags_ & 0x1aL) != 0) {

                if (viewModelObj != null) {
                    // read viewModel.following
                    viewModelFollowingViewModel = viewModelObj.following;
                }

                updateRegistration(1, viewModelFollowingViewModel);

                {
                    // read viewModel.following.get()
                    viewModelFollowing = (viewModelFollowingViewModel != null)
                            ? viewModelFollowingViewModel.get() : false;
                }
            }
            if ((dirtyFlags_ & 0x1cL) != 0) {

                if (viewModelObj != null) {
                    // read viewModel.progressVisibility
                    viewModelProgressVisibilityViewModel = viewModelObj.progressVisibility;
                }

                updateRegistration(2, viewModelProgressVisibilityViewModel);

                {
                    // read viewModel.progressVisibility.get()
                    viewModelProgressVisibility = (viewModelProgressVisibilityViewModel != null)
                            ? viewModelProgressVisibilityViewModel.get() : 0;
                }
            }
        }
        // The title gets the full name, the body the shikona and the sub text the thumbnail URL.
        // The click handler is passed even when it is null, which happens when viewModel is null.
        if ((dirtyFlags_ & 0x18L) != 0) {

            this.headerBinding.setTitle(viewModelFullName);
            this.headerBinding.setBody(viewModelShikona);
            this.headerBinding.setSub(viewModelThumbnailUrl);

            this.registerBinding.setClickListener(clickHandlerObj);
        }
        if ((dirtyFlags_ & 0x1aL) != 0) {

            this.registerBinding.setChecked(viewModelFollowing);
        }
        if ((dirtyFlags_ & 0x19L) != 0) {

            this.registerBinding.setVisibilityValue(viewModelButtonVisibility);
        }
        if ((dirtyFlags_ & 0x1cL) != 0) {

            this.registerBinding.setProgressValue(viewModelProgressVisibility);
        }
        // Flushing both included bindings here applies the values just set on them within this
        // pass.
        headerBinding.executePendingBindings();
        registerBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (registerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-refresh bit present in every mask. The included bindings are
            // invalidated as well.
            mDirtyFlags = 16;
        }
        headerBinding.invalidateAll();
        registerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is button visibility, slot 1 following and slot 2 progress visibility, matching
        // the updateRegistration calls. Only field id 0, the whole observable, is acted on,
        // setting bit 0x1, 0x2 or 0x4.
        switch (localFieldId) {
            case 0: {
                ObservableInt buttonVisibility = (ObservableInt) object;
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
                ObservableBoolean following = (ObservableBoolean) object;
                return onChangeViewModelFollowing(fieldId);
            }
            case 2: {
                ObservableInt progressVisibility = (ObservableInt) object;
                return onChangeViewModelProgressVisibility(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeViewModelFollowing(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelProgressVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(MivibexFavorite viewModel) {
        // The view model itself is not registered. Only bit 0x8 is set, and the next pass reads
        // its fields and registers its observables.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Click listener given to the register button. Its value is assigned in executeBindings before
     * the handler is passed to the view.
     */
    public static final class ClickHandler implements View.OnClickListener {
        public MivibexFavorite value;

        @Override
        public final void onClick(View arg0) {
            // Acts on the view model stored during the last binding pass that had one.
            this.value.toggleFollow();
        }
    }
}
