/*
 * Binds a BirthplaceFavorite summary to a row made of two included sub-bindings: a text binding
 * that shows the favorite's name, and a playback-control binding whose click, checked state,
 * visibility and progress follow the favorite. Setters and observable callbacks never touch views.
 * They only OR a bit into mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits, reads only the values whose bits are set, pushes them into the sub-bindings
 * and then flushes them. The three observables are registered under local ids 0 to 2, and
 * onFieldChange maps these back to dirty bits 0x1, 0x2 and 0x4.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.favorite.BirthplaceFavorite;
import jp.lanvavex.sumo.R;

public final class EllaroRegisterBinding extends HeaderContainerBinding  {

    /**
     * Sized for the 4 objects mapBindings returns; the container at index 1 hosts the two
     * includes, which land in slots 2 and 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    /**
     * Starting at -1 marks every bit dirty; the constructor's invalidateAll then narrows this to
     * the single 0x10 bit, which every mask in executeBindings contains.
     */
    public long mDirtyFlags = -1L;
    public final PlaybackControlBinding mboundView3;
    public final TextBindingBase mboundView2;
    /**
     * Created lazily and then reused across rebinds. Only its mFavorite is swapped, so the button
     * keeps one listener instance.
     */
    public RegisterClickListener mRegisterClickHandler;

    static {
        sIncludes.setIncludes(1, new String[]{"include_list_heya_birthplace", "ellaro_register_button"}, new int[]{2, 3},
                new int[]{R.layout.include_list_heya_birthplace, R.layout.ellaro_register_button});
    }

    public EllaroRegisterBinding(View view, DataBindingComponent component) {
        // Yields objects[0] root RelativeLayout, objects[1] container LinearLayout, objects[2] and
        // objects[3] the included bindings.
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, sIncludes, null));
    }

    private EllaroRegisterBinding(View view, DataBindingComponent component, Object[] objects) {
        super(component, view, (LinearLayout) objects[1]);
        // Clears the tags that mapBindings used to locate these views.
        this.container.setTag(null);
        ((RelativeLayout) objects[0]).setTag(null);
        this.mboundView2 = (TextBindingBase) objects[2];
        // Registering the includes as contained bindings ties their lifecycle to this binding.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (PlaybackControlBinding) objects[3];
        setContainedBinding(this.mboundView3);
        view.setTag(R.id.dataBinding, this);
        // Schedules the first full bind once all fields are assigned.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long prevState = 0L;
        ObservableInt countIV1 = null;
        ObservableBoolean countIV2 = null;
        java.lang.String name = null;
        EllaroRegisterBinding.RegisterClickListener _registerClickHandler = null;
        boolean followingValue = false;
        int visibilityValue = 0;
        int countValue = 0;

        synchronized(this) {
            // Snapshot and reset happen under the lock, so a change that arrives during this pass
            // sets a fresh bit for the next pass instead of being lost.
            prevState = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BirthplaceFavorite birthplaceFavorite = this.summary;
        // Dirty bits: 0x1 button visibility, 0x2 following, 0x4 progress visibility, 0x8 summary, 0x10 everything
        if ((0x1fL & prevState) != 0L) {
            // 0x18 means the summary object itself changed, or everything did. The name and click
            // handler depend only on that, so a lone following change (0x2) skips this block and
            // leaves the text alone.
            if (((0x18L & prevState) != 0L) && (birthplaceFavorite != null)) {
                name = birthplaceFavorite.name;
                if (mRegisterClickHandler == null) {
                    mRegisterClickHandler = new RegisterClickListener();
                }
                _registerClickHandler = this.mRegisterClickHandler;
                mRegisterClickHandler.mFavorite = birthplaceFavorite;
            }
            if ((0x19L & prevState) != 0L) {
                if (birthplaceFavorite != null) {
                    countIV1 = birthplaceFavorite.buttonVisibility;
                }
                // This is called even when countIV1 is null, so the observable of a replaced or
                // cleared summary stops being listened to.
                this.updateRegistration(0, countIV1);
                if (countIV1 != null) {
                    visibilityValue = countIV1.get();
                }
            }
            if ((0x1aL & prevState) != 0L) {
                if (birthplaceFavorite != null) {
                    countIV2 = birthplaceFavorite.following;
                }
                this.updateRegistration(1, countIV2);
                if (countIV2 != null) {
                    followingValue = countIV2.get();
                }
            }
            // countIV1 is reused here for progressVisibility, and its value ends up in countValue.
            if ((0x1cL & prevState) != 0L) {
                if (birthplaceFavorite != null) {
                    countIV1 = birthplaceFavorite.progressVisibility;
                }
                this.updateRegistration(2, countIV1);
                if (countIV1 != null) {
                    countValue = countIV1.get();
                }
            }
        }
        // Writes follow all reads. With a null summary, name and handler stay null, which blanks
        // the text and detaches the click listener.
        if ((0x18L & prevState) != 0L) {
            this.mboundView2.setText(name);
            this.mboundView3.setClickListener(_registerClickHandler);
        }
        if ((0x1aL & prevState) != 0L) {
            this.mboundView3.setChecked(followingValue);
        }
        if ((0x19L & prevState) != 0L) {
            // If the summary is null the value stays 0, which is View.VISIBLE.
            this.mboundView3.setVisibilityValue(visibilityValue);
        }
        if ((0x1cL & prevState) != 0L) {
            this.mboundView3.setProgressValue(countValue);
        }
        // Flushing the children applies the values just set right away, instead of waiting for
        // their own rebind.
        this.mboundView2.executePendingBindings();
        this.mboundView3.executePendingBindings();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if this binding or either included binding still has dirty state.
        return this.mboundView2.hasPendingBindings() || this.mboundView3.hasPendingBindings();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x10 alone satisfies every mask in
                // executeBindings.
                mDirtyFlags = 16L;
        }
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; fieldId 0 means the whole
        // observable changed, and any other fieldId is ignored.
        switch (localFieldId) {
            case 0 :
                ObservableInt buttonVisibility = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                ObservableBoolean following = (ObservableBoolean) object;
                return onEnabledChanged(fieldId);
            case 2 :
                ObservableInt progressVisibility = (ObservableInt) object;
                return onCountChanged(fieldId);
        }
        return false;
    }
    @Override
    public final void setSummary(BirthplaceFavorite summary) {
        this.summary = summary;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public final boolean onEnabledChanged(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    public final boolean onCountChanged(int fieldId) {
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
     * onClick relies on mFavorite, which executeBindings sets before handing this listener to the
     * button, and only when the summary is non-null.
     */
    public static final class RegisterClickListener implements android.view.View.OnClickListener {

        public BirthplaceFavorite mFavorite;

        @Override
        public final void onClick(android.view.View view) {
            this.mFavorite.toggleFollow();
            return;
        }

    }
}
