/*
 * Shows one UnregistrationLabels item, with its description in titleView, its icon in imageView
 * and a separately set visibility on the root RelativeLayout. setItemData and setItemVisibility
 * store values in TitleImageBinding's fields, set a dirty bit and request a rebind.
 * executeBindings then reads those fields and updates only the views whose bits are set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.registration.ListPresenter;
import jp.lanvavex.sumo.R;

public final class DescriptionItemBinding extends TitleImageBinding {

    public static final SparseIntArray sViewsWithIds;

    public final RelativeLayout rootLayout;
    /**
     * Bit 1 means item data set, bit 2 means visibility set, and bit 4 means a full invalidate.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the description views are found by id. The title, image and root slots come from
        // the layout's binding tags, which the constructor clears with setTag(null).
        sViewsWithIds.put(R.id.description_02, 3);
        sViewsWithIds.put(R.id.description_03, 4);
    }

    public DescriptionItemBinding(View view, DataBindingComponent component) {
        // The layout's views are mapped once and handed to the constructor below.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
    }

    private DescriptionItemBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view,
                (TextView) views[1],
                (ImageView) views[2]);
        final TextView description02 = (TextView) views[3];
        final TextView description03 = (TextView) views[4];
        this.titleView.setTag(null);
        imageView.setTag(null);
        rootLayout = (RelativeLayout) views[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting under the lock means a setter called during this pass sets
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListPresenter.UnregistrationLabels viewModel = this.viewModel;
        int visibility_1 = this.visibility;
        String viewModelDescription = null;
        Drawable viewModelIcon = null;

        // Mask 5 means item data set or a full invalidate. For example, after only
        // setItemVisibility the flags are 2: 2 & 5 is 0, so the text and icon stay, while 2 & 6 is
        // nonzero, so the root's visibility is applied. A null item clears both the text and the
        // drawable.
        if ((dirtyFlags & 5L) != 0) {
            if (viewModel != null) {
                viewModelDescription = viewModel.description;
                viewModelIcon = viewModel.icon;
            }
        }
        if ((dirtyFlags & 5L) != 0) {
            BindingAdapters.setText(this.titleView, viewModelDescription);
            imageView.setImageDrawable(viewModelIcon);
        }
        if ((dirtyFlags & 6L) != 0) {
            this.rootLayout.setVisibility(visibility_1);
        }
    }

    @Override
    public final void setItemData(ListPresenter.UnregistrationLabels viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public final void setItemVisibility(int visibility) {
        this.visibility = visibility;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }
}
