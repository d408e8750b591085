/*
 * Binds a HeyaViewModel item to a row with an icon, an included button binding that shows a
 * spinner and an image, and an included text binding for the label. It uses the same dirty-bit
 * scheme: setItem sets 0x4, changes to buttonVisibility (local id 0) and spinnerVisibility (local
 * id 1) set 0x1 and 0x2, and invalidateAll sets 0x8. executeBindings then reads and writes only
 * what changed. Two reusable listeners carry the current view model: a button click calls refresh,
 * and a touch-down on the icon submits its primaryFilter.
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

import app.registration.HeyaViewModel;
import jp.lanvavex.sumo.R;

public final class EllaroUnregisterBinding extends IconRowBinding  {

    /**
     * Matches the 5 mapped objects: root, row layout, icon, and the two includes in slots 3 and 4
     * under the row layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public long mDirtyFlags = -1L;
    public final ProgressBarBindingBase mboundView3;
    public final TextBindingBase mboundView4;
    public UnregisterClickListener mClickHandler;
    public TouchDownListener mTouchHandler;

    static {
        sIncludes.setIncludes(1, new String[]{"ellaro_unregister_button", "include_list_heya_birthplace"}, new int[]{3, 4},
                new int[]{R.layout.ellaro_unregister_button, R.layout.include_list_heya_birthplace});
    }

    public EllaroUnregisterBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 5, sIncludes, null));
    }

    private EllaroUnregisterBinding(View view, DataBindingComponent component, Object[] objects) {
        // objects[1] and objects[2] become the parent's rowLayout and iconImage.
        super(component, view, (LinearLayout) objects[1], (ImageView) objects[2]);
        rowLayout.setTag(null);
        ((RelativeLayout) objects[0]).setTag(null);
        this.mboundView3 = (ProgressBarBindingBase) objects[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (TextBindingBase) objects[4];
        setContainedBinding(this.mboundView4);
        iconImage.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        TouchDownListener touchHandler = null;
        UnregisterClickListener clickHandler = null;
        String label = null;
        long prevState = 0L;
        int progVisValue = 0;
        int visibilityValue = 0;
        ObservableInt visibilityIV = null;
        ObservableInt progVisIV = null;
        synchronized(this) {
            prevState = mDirtyFlags;
            // Snapshot and clear under the lock, so a change made during binding marks a new pass
            // rather than being dropped.
            mDirtyFlags = 0L;
        }
        HeyaViewModel itemHVM = this.viewModel;
        // Dirty bits: 0x1 visibility, 0x2 progress visibility, 0x4 item, 0x8 everything
        if ((0xfL & prevState) != 0L) {
            // 0xc means the item itself changed, or everything did. Listeners and label are built
            // only for a non-null item; otherwise they stay null and are detached from the views
            // below.
            if ((0xcL & prevState) != 0L && itemHVM != null) {
                if (this.mTouchHandler == null) {
                    mTouchHandler = new TouchDownListener();
                }
                touchHandler = mTouchHandler;
                // The listener is reused and only retargeted, so the icon keeps the same instance
                // across items.
                mTouchHandler.viewModel = itemHVM;

                if (mClickHandler == null) {
                    mClickHandler = new UnregisterClickListener();
                }
                clickHandler = mClickHandler;
                mClickHandler.viewModel = itemHVM;
                label = itemHVM.label;

            }
            if ((0xdL & prevState) != 0L)  {
                if (itemHVM != null) {
                    visibilityIV = itemHVM.buttonVisibility;
                }
                // This runs even with a null observable, so the old item's buttonVisibility is no
                // longer observed.
                this.updateRegistration(0, visibilityIV);
                if (visibilityIV != null) {
                    visibilityValue = visibilityIV.get();
                }
            }
            if ((0xeL & prevState) != 0L) {
                if (itemHVM != null) {
                    progVisIV = itemHVM.spinnerVisibility;
                }
                // Local id 1 is what onFieldChange case 1 maps to dirty bit 0x2.
                this.updateRegistration(1, progVisIV);
                if (progVisIV != null) {
                    progVisValue = progVisIV.get();
                }
            }
        }
        if ((0xcL & prevState) != 0L) {
            this.mboundView3.setClickHandler(clickHandler);
            this.mboundView4.setText(label);
            // A null touchHandler removes the icon's touch listener.
            this.iconImage.setOnTouchListener(touchHandler);
        }
        if ((0xeL & prevState) != 0L) {
            this.mboundView3.setProgressVisibility(progVisValue);
        }
        if ((0xdL & prevState) != 0L) {
            // buttonVisibility drives the image; with no item it falls back to 0, View.VISIBLE.
            this.mboundView3.setImageVisibility(visibilityValue);
        }
        // Both includes are flushed on every pass, so their new values apply in this frame.
        this.mboundView3.executePendingBindings();
        this.mboundView4.executePendingBindings();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.mboundView3.hasPendingBindings() || this.mboundView4.hasPendingBindings();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in all of 0xf, 0xc, 0xd and 0xe, so this single bit rebinds
                // everything.
                mDirtyFlags = 0x8L;
        }
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is buttonVisibility and slot 1 is spinnerVisibility; only fieldId 0, a
        // whole-value change, marks anything dirty.
        switch (localFieldId) {
            case 0 :
                ObservableInt visibility = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                ObservableInt progVis = (ObservableInt) object;
                return setVisibilityValue(fieldId);
        }
        return false;
    }
    @Override
    public final void setItem(HeyaViewModel item) {
        this.viewModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Marks bit 0x2, the spinner-visibility bit, for fieldId 0 and reports false for any other
     * field.
     */
    public final boolean setVisibilityValue(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    public static final class UnregisterClickListener implements android.view.View.OnClickListener {

        public HeyaViewModel viewModel;

        @Override
        public final void onClick(View view) {
            viewModel.refresh();
        }
    }
    /**
     * Returns true only for a masked ACTION_DOWN. That consumes the gesture start and submits the
     * filter once per press; moves and ups return false.
     */
    public static final class TouchDownListener implements View.OnTouchListener {
        public HeyaViewModel viewModel;

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            HeyaViewModel _viewModel = viewModel;

            // 0 is MotionEvent.ACTION_DOWN
            if (event.getActionMasked() == 0) {
                _viewModel.primaryFilter.submit();
                return true;
            }
            return false;
        }
    }
}
