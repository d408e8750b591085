/*
 * Binds a HeyaFavorite view model to a list row holding two included bindings: a text binding for
 * the name and a register button binding for follow state. setItem stores the model and marks bit
 * 8. executeBindings then re-registers listeners on the model's three observables, reads their
 * values and pushes them into the included bindings, along with the name and a toggle-follow click
 * listener, before flushing both. When an observable later changes, onFieldChange marks just its
 * own bit, so the next pass rereads only that value.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.favorite.HeyaFavorite;
import jp.lanvavex.sumo.R;

/**
 * Dirty bits: 1 buttonVisibility changed, 2 following changed, 4 progressVisibility changed, 8
 * item set, 16 full invalidation.
 */
public final class HeyaBirthplaceBinding extends LinearContentBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);

    static {
        // Both includes sit inside the view in slot 1 and land in slots 2 and 3, which the
        // constructor casts to the two child bindings.
        INCLUDES.setIncludes(1, new String[]{"include_list_heya_birthplace", "ellaro_register_button"}, new int[]{2, 3}, new int[]{R.layout.include_list_heya_birthplace, R.layout.ellaro_register_button});
    }

    public ClickListener callback;

    public final TextBindingBase heyaBirthplace;
    public final PlaybackControlBinding ellaroRegisterButton;
    /**
     * All bits set until the constructor's invalidateAll narrows it to 16.
     */
    public long dirtyFlags = -1L;

    public HeyaBirthplaceBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, null));
    }

    private HeyaBirthplaceBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[1]);

        this.itemLayout.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.heyaBirthplace = (TextBindingBase) bindings[2];
        if (this.heyaBirthplace != null) {
            setContainedBinding(this.heyaBirthplace);
        }
        this.ellaroRegisterButton = (PlaybackControlBinding) bindings[3];
        if (this.ellaroRegisterButton != null) {
            setContainedBinding(this.ellaroRegisterButton);
        }
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HeyaFavorite viewModel = this.viewModel;
        String viewModelNameGet = null;
        int buttonVisibilityGet = 0;
        int progressVisibilityGet = 0;
        boolean viewModelFollowingGet = false;
        ClickListener viewModelCallback = null;

        // Mask 31 covers every bit; each inner mask adds 16 and 8 to one observable's bit, so a
        // new item or full invalidation rereads everything. Example: dirty 2 (following changed)
        // passes only the mask-26 block and ends in setChecked.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 25L) != 0L) {
                ObservableInt buttonVisibility = null;
                if (viewModel != null) {
                    buttonVisibility = viewModel.buttonVisibility;
                }
                // Registers a listener on this observable under local id 0, replacing the previous
                // one; with a null model null is registered and the value stays 0.
                updateRegistration(0, buttonVisibility);

                if (buttonVisibility != null) {
                    buttonVisibilityGet = buttonVisibility.get();
                }
            }
            if ((dirtyFlags & 26L) != 0L) {
                ObservableBoolean viewModelFollowing = null;
                if (viewModel != null) {
                    viewModelFollowing = viewModel.following;
                }
                updateRegistration(1, viewModelFollowing);

                if (viewModelFollowing != null) {
                    viewModelFollowingGet = viewModelFollowing.get();
                }
            }
            if ((dirtyFlags & 28L) != 0L) {
                ObservableInt progressVisibility = null;
                if (viewModel != null) {
                    progressVisibility = viewModel.progressVisibility;
                }
                updateRegistration(2, progressVisibility);

                if (progressVisibility != null) {
                    progressVisibilityGet = progressVisibility.get();
                }
            }
            // Needs the model itself; with a null model the callback and name stay null and are
            // written to the child bindings as null.
            if ((dirtyFlags & 24L) != 0L && viewModel != null) {
                viewModelCallback = this.callback;
                // The same listener object is reused and repointed at the current model on each
                // such pass.
                if (viewModelCallback == null) {
                    viewModelCallback = new ClickListener();
                    this.callback = viewModelCallback;
                }
                viewModelCallback.viewModel = viewModel;
                viewModelNameGet = viewModel.name;
            }
        }

        if ((dirtyFlags & 24L) != 0L) {
            this.heyaBirthplace.setText(viewModelNameGet);
        }
        if ((dirtyFlags & 26L) != 0L) {
            this.ellaroRegisterButton.setChecked(viewModelFollowingGet);
        }
        if ((dirtyFlags & 24L) != 0L) {
            this.ellaroRegisterButton.setClickListener(viewModelCallback);
        }
        if ((dirtyFlags & 25L) != 0L) {
            this.ellaroRegisterButton.setVisibilityValue(buttonVisibilityGet);
        }
        if ((dirtyFlags & 28L) != 0L) {
            this.ellaroRegisterButton.setProgressValue(progressVisibilityGet);
        }
        // Flushes both child bindings on every pass, even when none of the setters above ran.
        this.heyaBirthplace.executePendingBindings();
        this.ellaroRegisterButton.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.heyaBirthplace.hasPendingBindings()) {
            return true;
        }
        if (this.ellaroRegisterButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 alone satisfies every mask in executeBindings, so the next pass rebinds all
            // values and re-registers all three observables.
            this.dirtyFlags = 16L;
        }
        this.heyaBirthplace.invalidateAll();
        this.ellaroRegisterButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 button visibility, 1 following, 2
        // progress visibility; each marks its own bit only for fieldId 0.
        switch (localFieldId) {
            case 0: {
                ObservableInt viewModelButtonVisibility = (ObservableInt) object;
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                ObservableBoolean viewModelFollowing = (ObservableBoolean) object;
                return onChangeViewModelFollowing(fieldId);
            }
            case 2: {
                ObservableInt viewModelProgressVisibility = (ObservableInt) object;
                return onChangeViewModelProgressVisibility(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeViewModelFollowing(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelProgressVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setItem(HeyaFavorite viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        // Property id 25 is announced before the pass is scheduled.
        notifyPropertyChanged(25);
        requestRebind();
    }

    public static final class ClickListener implements View.OnClickListener {
        public HeyaFavorite viewModel;

        @Override
        public final void onClick(View view) {
            // Uses the model stored by the last pass; the listener only reaches the button when a
            // model was present.
            this.viewModel.toggleFollow();
        }
    }
}
