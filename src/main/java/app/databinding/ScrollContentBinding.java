/*
 * Binds an UnregisteredPlaceholderContent onto a scroll view: description text and category icon
 * into the inherited views, a thumbnail drawable, title and subtitle text, and the content
 * layout's visibility from an ObservableInt. setTorikumi sets bit 0x2, invalidateAll sets 0x4, and
 * a change in the registered ObservableInt sets 0x1 through onFieldChange. executeBindings
 * snapshots and clears the bits, re-reads the plain fields only for 0x2 or 0x4, and re-registers
 * and re-reads the visibility for any bit.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import placeholder.UnregisteredPlaceholderViewModel.UnregisteredPlaceholderContent;
import jp.lanvavex.sumo.R;

public final class ScrollContentBinding extends TorikumiBinding  {

    /**
     * Two views located by id rather than by binding tag, placed in slots 7 and 8 of the nine; no
     * field here keeps them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.description_02, 7);
        sViewsWithIds.put(R.id.description_03, 8);
    }
    // views
    public final LinearLayout contentLayout;
    public final ImageView thumbnail;
    public final TextView titleView;
    public final TextView subtitleView;

    public ScrollContentBinding(View visibility, DataBindingComponent bindingComponent) {
        // No includes; the nine slots come from tagged views plus the two id lookups above.
        this(visibility, bindingComponent,
            ViewDataBinding.mapBindings(bindingComponent, visibility, 9, null, sViewsWithIds));
    }

    private ScrollContentBinding(View visibility, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 2 and 3 go to the base class; slot 0, the ScrollView, is only untagged, and slots
        // 1 and 4 to 6 are kept here.
        super(bindingComponent, visibility, (TextView) bindings[2], (ImageView) bindings[3]);
        this.description01View.setTag(null);
        this.descriptionIcon.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.thumbnail = (ImageView) bindings[4];
        this.thumbnail.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[6];
        this.subtitleView.setTag(null);
        // Tags the root, then dirties everything. The first pass has a null Torikumi, so texts and
        // drawables receive null and the layout gets visibility 0.
        visibility.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both the 0x6 and 0x7 masks, so every write runs on the next
                // pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setTorikumi(UnregisteredPlaceholderContent Torikumi) {
        this.mTorikumi = Torikumi;
        // Bit 0x2 re-reads and rewrites all content, and also refreshes the visibility
        // registration for the new object.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local slot 0, the visibility ObservableInt registered in executeBindings, is
        // watched; any other slot is ignored.
        if (localFieldId != 0) {
            return false;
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

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UnregisteredPlaceholderContent Torikumi = mTorikumi;
        int torikumiVisibilityInt = 0;
        ObservableInt torikumiVisibility = null;
        String torikumiDescription = null;
        // 0x7 covers any bit, so a visibility change, a new Torikumi and invalidate-all each lead
        // to the visibility being re-registered and re-read.
        long visibilityDirty = dirtyFlags & 0x7L;
        Drawable torikumiCategoryIcon;
        Drawable torikumiSampleDrawable;
        String torikumiSubtitle;
        String torikumiTitle;

        if (visibilityDirty != 0) {
            // A visibility-only change (0x1) leaves these locals null, but the 0x6 write block
            // below is then skipped, so the views keep their content.
            if ((dirtyFlags & 0x6L) != 0 && Torikumi != null) {
                    // read Torikumi.categoryIcon
                    torikumiCategoryIcon = Torikumi.categoryIcon;
                    // read Torikumi.description
                    torikumiDescription = Torikumi.description;
                    // read Torikumi.sampleDrawable
                    torikumiSampleDrawable = Torikumi.sampleDrawable;
                    // read Torikumi.subtitle
                    torikumiSubtitle = Torikumi.subtitle;
                    // read Torikumi.title
                    torikumiTitle = Torikumi.title;
            } else {
                    torikumiCategoryIcon = null;
                    torikumiDescription = null;
                    torikumiSampleDrawable = null;
                    torikumiSubtitle = null;
                    torikumiTitle = null;
            }
            if (Torikumi != null) {
                    // read Torikumi.visibility
                    torikumiVisibility = Torikumi.visibility;
            }
            // Re-registers slot 0 on each pass so later changes to the current object's visibility
            // set 0x1; null unregisters the previous one.
            updateRegistration(0, torikumiVisibility);
            // Without an ObservableInt the int stays 0, which equals View.VISIBLE.
            if (torikumiVisibility != null) {
                    // read Torikumi.visibility.get()
                    torikumiVisibilityInt = torikumiVisibility.get();
            }
        } else {
            torikumiCategoryIcon = null;
            torikumiSampleDrawable = null;
            torikumiSubtitle = null;
            torikumiTitle = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
                BindingAdapters.setText(this.description01View, torikumiDescription);
                this.descriptionIcon.setImageDrawable(torikumiCategoryIcon);
                this.thumbnail.setImageDrawable(torikumiSampleDrawable);
                BindingAdapters.setText(this.titleView, torikumiTitle);
                BindingAdapters.setText(this.subtitleView, torikumiSubtitle);
        }
        if (visibilityDirty != 0) {
            this.contentLayout.setVisibility(torikumiVisibilityInt);
        }
    }
    // dirty flag: 0x1 Torikumi.visibility, 0x2 Torikumi, 0x4 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
