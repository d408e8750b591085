/*
 * Binds a list screen with two included layouts, an error layout and a no-items view, to an
 * UnregisteredPlaceholderViewModel. setListModel stores the model and sets bit 0x8. The observable
 * title and subtitle visibilities register at slots 0 and 2 and set bits 0x1 and 0x4 when they
 * change, and 0x10 forces everything. executeBindings takes a copy of these bits and clears them,
 * reads only the model parts whose bits are set, and pushes them to the RecyclerView and the
 * includes. It then runs the includes' own pending bindings, so parent and children settle in one
 * pass.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import placeholder.UnregisteredPlaceholderViewModel;
import jp.lanvavex.sumo.R;

public final class ErrorEllaroBinding extends ErrorListBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The size of 4 matches the four-slot array that mapBindings builds for this layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both includes sit under slot 0, the list container. The error layout fills slot 2 and
        // the no-items view fills slot 3, which the constructor casts to ErrorLayoutBinding and
        // TorikumiBinding.
        sIncludes.setIncludes(
            0,
            new String[] {"error_layout", "ellaro_list_no_ellaro_view"},
            new int[] {2, 3},
            new int[] {R.layout.error_layout, R.layout.ellaro_list_no_ellaro_view});
    }
    
    public long mDirtyFlags = -1L;
    public ErrorEllaroBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // No id table is passed, so every slot comes from the layout's own binding markers and
        // includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }
    private ErrorEllaroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RelativeLayout) bindings[0]
            , (ErrorLayoutBinding) bindings[2]
            , (RecyclerView) bindings[1]
            );
        // register this binding as the container of the included layouts
        if (this.errorLayout != null) {
            setContainedBinding(this.errorLayout);
        }
        this.listContainer.setTag(null);
        // mErrorBinding is final yet assigned after the super call, which Java allows because the
        // field is declared in this class rather than in the base.
        this.mErrorBinding = (TorikumiBinding) bindings[3];
        if (this.mErrorBinding != null) {
            setContainedBinding(this.mErrorBinding);
        }
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Starts from the full-rebind bit so the first executeBindings reads every part of the
        // model.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is inside every mask that executeBindings tests (0x19, 0x18 and 0x1c),
                // so a full invalidate reapplies every view.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so the executePendingBindings calls at the end of
        // executeBindings rewrite their views as well.
        this.errorLayout.invalidateAll();
        this.mErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in an include counts here, because executeBindings finishes by draining
        // each include.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (mErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0 :
                ObservableInt titleVisibility = (ObservableInt) object;
                // Only fieldId 0 sets the title bit 0x1. Any other id returns false and schedules
                // nothing.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            case 1 :
                ErrorLayoutBinding errorLayoutBinding = (ErrorLayoutBinding) object;
                // The error layout reports through slot 1 and sets bit 0x2. No mask in
                // executeBindings tests that bit, so the change only leads to a pass that drains
                // the includes.
                return onChangeErrorLayout(fieldId);
            case 2 :
                ObservableInt subtitleVisibility = (ObservableInt) object;
                return onChangeSubtitleVisibility(fieldId);
        }
        return false;
    }

    @Override
    public final void setListModel(@Nullable UnregisteredPlaceholderViewModel ListModel) {
        // The model is stored before the bit is set, so the rebind that the bit schedules sees the
        // new model.
        this.mListModel = ListModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    public final boolean onChangeErrorLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitleVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @NonNull
    public final TorikumiBinding mErrorBinding;
    @Override
    public final void executeBindings() {
        // Copying and zeroing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UnregisteredPlaceholderViewModel ListModel = this.mListModel;
        ObservableInt ListModelTitleVisibility = null;
        // The default of 0 equals View.VISIBLE. When the model or its observable is null, the
        // RecyclerView is therefore shown.
        int ListModelTitleVisibilityGet = 0;
        ObservableInt ListModelSubtitleVisibility = null;
        int ListModelSubtitleVisibilityGet = 0;
        View.OnClickListener ListModelClickListener = null;
        UnregisteredPlaceholderViewModel.UnregisteredPlaceholderContent ListModelContent = null;

        // Mask 0x19 covers the title change 0x1, a new model 0x8 and a full rebind 0x10. For
        // example, setListModel leaves 0x8, and 0x8 & 0x19 is nonzero, so this branch runs.
        if ((dirtyFlags & 0x19L) != 0) {

                if (ListModel != null) {
                    // read ListModel.titleVisibility
                    ListModelTitleVisibility = ListModel.titleVisibility;
                }
            // Registering slot 0 again on each pass moves the listener to the current model's
            // observable, or drops it when that observable is null.
            updateRegistration(0, ListModelTitleVisibility);

                if (ListModelTitleVisibility != null) {
                    // read the value of ListModel.titleVisibility
                    ListModelTitleVisibilityGet = ListModelTitleVisibility.get();
                }
        }
        // The content and click listener are plain fields, so only a new model (0x8) or a full
        // rebind refreshes them.
        if ((dirtyFlags & 0x18L) != 0) {

                if (ListModel != null) {
                    // read ListModel.content
                    ListModelContent = ListModel.content;
                    // read ListModel.clickListener
                    ListModelClickListener = ListModel.clickListener;
                }
        }
        // Mask 0x1c adds the subtitle bit 0x4 to the model and full bits. A title-only change
        // (0x1) gives 0x1 & 0x1c = 0 and skips this read.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (ListModel != null) {
                    // read ListModel.subtitleVisibility
                    ListModelSubtitleVisibility = ListModel.subtitleVisibility;
                }
            // Registering slot 2 here is what routes later subtitle changes to
            // onChangeSubtitleVisibility.
            updateRegistration(2, ListModelSubtitleVisibility);

                if (ListModelSubtitleVisibility != null) {
                    // read the value of ListModel.subtitleVisibility
                    ListModelSubtitleVisibilityGet = ListModelSubtitleVisibility.get();
                }
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            // Runs only for bit 0x4, 0x8 or 0x10, so a title-only change leaves the error layout
            // untouched.
            this.errorLayout.setVisibility(ListModelSubtitleVisibilityGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.errorLayout.setClickListener(ListModelClickListener);
            this.mErrorBinding.setTorikumi(ListModelContent);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The title visibility value, 0 by default, goes straight to the RecyclerView as its
            // visibility.
            this.recyclerView.setVisibility(ListModelTitleVisibilityGet);
        }
        // The children run last, so the values set just above take effect in this same pass.
        errorLayout.executePendingBindings();
        mErrorBinding.executePendingBindings();
    }
}
