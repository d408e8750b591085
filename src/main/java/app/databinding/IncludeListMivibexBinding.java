/*
 * Binds one list row's title, body and thumbnail. Each setter stores its value in the base class
 * field, marks its dirty bit and asks for a rebind; executeBindings later copies only the marked
 * values into their views. The dirty word is read and cleared under the object's lock, so a bit
 * set by a setter during a pass is kept for the next one. Construction maps the four views, clears
 * their tags, attaches the binding to the root and invalidates everything for a first full bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;

import app.binding.BindingAdapters;
import app.util2.ThumbnailLoader;

/**
 * The default-language include_list_mivibex row: title, body and the thumbnail loaded from the
 * sub string. Dirty bits: 1 title, 2 body, 4 sub, 8 full invalidation.
 */
public final class IncludeListMivibexBinding extends TextImageBindingBase {

    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to 8; any nonzero value
     * means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    public final SumoFontTextView bodyView;

    public IncludeListMivibexBinding(View view, DataBindingComponent binding) {
        // Four views are mapped: 0 the root RelativeLayout, 1 the thumbnail, 2 the title, 3 the
        // body.
        this(binding, view, ViewDataBinding.mapBindings(binding, view, 4, null, null));
    }

    private IncludeListMivibexBinding(DataBindingComponent binding, View view, Object[] objList) {
        super(binding, view, (SumoFontTextView) objList[2], (ImageView) objList[1]);
        titleView.setTag(null);
        ((RelativeLayout) objList[0]).setTag(null);
        bodyView = (SumoFontTextView) objList[3];
        bodyView.setTag(null);
        imageView.setTag(null);
        // Lets the binding be found again from the root view through the dataBinding tag.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        String title = titleText;
        String body = bodyText;
        String sub = subText;
        // Each mask is the field's bit plus 8, so a full invalidation refreshes every view.
        if ((dirty & 9) != 0) {
            BindingAdapters.setText(titleView, title);
        }
        if ((dirty & 10) != 0) {
            BindingAdapters.setText(bodyView, body);
        }
        if ((dirty & 12) != 0) {
            ThumbnailLoader.loadThumbnail(imageView, sub);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 8 alone selects all three masks in executeBindings, since 8
            // & 9, 8 & 10 and 8 & 12 are all nonzero.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here.
        return false;
    }

    @Override
    public final void setTitle(String str) {
        this.titleText = str;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setBody(String str) {
        this.bodyText = str;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void setSub(String str) {
        this.subText = str;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }
}
