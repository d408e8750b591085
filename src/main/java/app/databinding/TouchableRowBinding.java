/*
 * Binds a BirthPlaceViewModel onto a row: the icon gets a touch listener, the included header gets
 * a click handler and two visibilities, and the included footer gets the label. setViewModel sets
 * 0x4, invalidateAll sets 0x8 and also invalidates both includes, and changes in the two
 * registered ObservableInts set 0x1 or 0x2 through onFieldChange. executeBindings snapshots and
 * clears the bits, recomputes and writes only what the matching masks cover, then always runs both
 * includes' pending bindings.
 */
package app.databinding;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.registration.BirthPlaceViewModel;
import jp.lanvavex.sumo.R;

/**
 * Binds a BirthPlaceViewModel onto a row with two included layouts; buttonVisibility and
 * spinnerVisibility are observed, label and listeners are not.
 */
public final class TouchableRowBinding extends ProfileHeaderBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    static {
        // Slot 1 holds both includes: ellaro_unregister_button in slot 3 and
        // include_list_heya_birthplace in slot 4, out of 5 slots.
        sIncludes.setIncludes(1, 
            new String[] {"ellaro_unregister_button", "include_list_heya_birthplace"},
            new int[] {3, 4},
            new int[] {R.layout.ellaro_unregister_button,
                R.layout.include_list_heya_birthplace});
    }
    // views
    public final ProgressBarBindingBase headerBinding;
    public final TextBindingBase footerBinding;
    // variables
    public RowTouchListener touchListener;
    /**
     * Both listener fields are created on the first pass with a non-null view model and then
     * reused; each later pass only repoints value.
     */
    public RowClickListener clickListener;

    public TouchableRowBinding(View mivibexHeaderContainer, DataBindingComponent bindingComponent) {
        // Fills five slots from the tagged views under the root, with the two include bindings
        // landing in slots 3 and 4.
        this(mivibexHeaderContainer, bindingComponent,
            ViewDataBinding.mapBindings(bindingComponent, mivibexHeaderContainer, 5, sIncludes, null));
    }

    private TouchableRowBinding(View mivibexHeaderContainer, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1 becomes the base class's container and slot 2 its icon; slot 0, a RelativeLayout,
        // is only untagged.
        super(bindingComponent, mivibexHeaderContainer, (LinearLayout) bindings[1], (ImageView) bindings[2]);
        this.container.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.headerBinding = (ProgressBarBindingBase) bindings[3];
        setContainedBinding(this.headerBinding);
        this.footerBinding = (TextBindingBase) bindings[4];
        // Both includes are registered as children; executeBindings still calls their
        // executePendingBindings explicitly at its end.
        setContainedBinding(this.footerBinding);
        this.icon.setTag(null);
        mivibexHeaderContainer.setTag(R.id.dataBinding, this);
        // The root is tagged before the full invalidation. The first pass has a null view model,
        // so every setter receives null or 0.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xc, 0xd and 0xe masks, so the next pass rewrites every
                // setter; the includes are invalidated as well.
                mDirtyFlags = 0x8L;
        }
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either include having work counts as pending here, since this binding's pass flushes
        // them.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(BirthPlaceViewModel ViewModel) {
        // The model is stored before 0x4 is set; 0x4 lies inside all three masks, so listeners,
        // label and both visibilities are recomputed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 is buttonVisibility (bit 0x1) and slot 1 is spinnerVisibility (bit 0x2);
        // changes arrive as fieldId 0, other slots are ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeViewModelContentVisibility(fieldId);
        }
        // fieldId 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }

    /**
     * Handles slot 1 only; returning true reports the change so the binding schedules a rebind,
     * while other field ids return false.
     */
    public final boolean onChangeViewModelContentVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BirthPlaceViewModel viewModel = mViewModel;
        int viewModelContentVisibilityInt = 0;
        RowTouchListener viewModelTouchListener;
        int viewModelProgressVisibilityInt;
        String viewModelLabel;
        RowClickListener viewModelClickListener;

        // 0xf covers every bit; with none set, all locals keep null or 0 and each write block
        // below is skipped.
        if ((dirtyFlags & 0xfL) != 0) {
            // Listeners and label are refreshed only for a new view model or invalidate-all. A
            // visibility-only change leaves them null, and mask 0xc below then skips their
            // setters.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                        // Reuses the stored listener and repoints value, so the icon keeps the
                        // same listener object across models.
                        viewModelTouchListener = touchListener;
                        if (viewModelTouchListener == null) {
                            viewModelTouchListener = new RowTouchListener();
                            touchListener = viewModelTouchListener;
                        }
                        viewModelTouchListener.value = viewModel;
                        viewModelClickListener = clickListener;
                        if (viewModelClickListener == null) {
                            viewModelClickListener = new RowClickListener();
                            clickListener = viewModelClickListener;
                        }
                        viewModelClickListener.value = viewModel;
                        // read viewModel.label
                        viewModelLabel = viewModel.label;
            } else {
                        viewModelTouchListener = null;
                        viewModelClickListener = null;
                        viewModelLabel = null;
            }
            // 0xd means buttonVisibility changed, a new viewModel or invalidate-all; a missing
            // ObservableInt yields 0.
            if ((dirtyFlags & 0xdL) != 0) {
                        ObservableInt viewModelProgressVisibility;
                        if (viewModel != null) {
                            // read viewModel.buttonVisibility
                            viewModelProgressVisibility = viewModel.buttonVisibility;
                        } else {
                            viewModelProgressVisibility = null;
                        }
                        // Registers slot 0 on the current buttonVisibility, or unregisters it when
                        // the view model is null, so later changes set bit 0x1.
                        updateRegistration(0, viewModelProgressVisibility);

                        if (viewModelProgressVisibility != null) {
                            // read viewModel.buttonVisibility.get()
                            viewModelProgressVisibilityInt = viewModelProgressVisibility.get();
                        } else {
                            viewModelProgressVisibilityInt = 0;
                        }
            } else {
                        viewModelProgressVisibilityInt = 0;
            }
            // 0xe is the spinnerVisibility counterpart; without a value the int stays 0, i.e.
            // View.VISIBLE.
            if ((dirtyFlags & 0xeL) != 0) {
                        ObservableInt viewModelContentVisibility;
                        if (viewModel != null) {
                            // read viewModel.spinnerVisibility
                            viewModelContentVisibility = viewModel.spinnerVisibility;
                        } else {
                            viewModelContentVisibility = null;
                        }
                        // Same for slot 1 and spinnerVisibility, whose later changes set bit 0x2
                        // through onChangeViewModelContentVisibility.
                        updateRegistration(1, viewModelContentVisibility);

                        if (viewModelContentVisibility != null) {
                            // read viewModel.spinnerVisibility.get()
                            viewModelContentVisibilityInt = viewModelContentVisibility.get();
                        }
            }
        } else {
            viewModelLabel = null;
            viewModelTouchListener = null;
            viewModelProgressVisibilityInt = 0;
            viewModelClickListener = null;
        }

        if ((dirtyFlags & 0xcL) != 0) {
                // With a null view model all three calls receive null;
                // icon.setOnTouchListener(null) removes the touch listener.
                this.headerBinding.setClickHandler(viewModelClickListener);
                this.footerBinding.setText(viewModelLabel);
                this.icon.setOnTouchListener(viewModelTouchListener);
        }
        // spinnerVisibility feeds setProgressVisibility and buttonVisibility feeds
        // setImageVisibility; each mask must follow the observed value that feeds the setter.
        if ((dirtyFlags & 0xeL) != 0) {
                this.headerBinding.setProgressVisibility(viewModelContentVisibilityInt);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                this.headerBinding.setImageVisibility(viewModelProgressVisibilityInt);
        }
        // Runs both includes on every pass, after their setters, so the values pushed above appear
        // in this same pass.
        headerBinding.executePendingBindings();
        footerBinding.executePendingBindings();
    }
    // Listener Stub Implementations
    public static final class RowTouchListener implements View.OnTouchListener{
        public BirthPlaceViewModel value;
        @Override
        public final boolean onTouch(View arg0, MotionEvent arg1) {
            // Consumes only ACTION_DOWN, after calling primaryFilter.submit(); every other action
            // returns false and is left to the view.
            if (arg1.getActionMasked() == MotionEvent.ACTION_DOWN) {
                this.value.primaryFilter.submit();
                return true;
            }
            return false;
        }
    }
    public static final class RowClickListener implements View.OnClickListener{
        public BirthPlaceViewModel value;
        @Override
        public final void onClick(View arg0) {
            // Reached only through headerBinding.setClickHandler; value is the view model from the
            // last pass that had one.
            this.value.refresh();
        }
    }
    // dirty flag: 0x1 viewModel.progressVisibility, 0x2 viewModel.contentVisibility, 0x4 viewModel, 0x8 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
