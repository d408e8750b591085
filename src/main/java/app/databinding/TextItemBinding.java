/*
 * Concrete binding for a row with a title, a subtitle and a thumbnail, driven by three strings
 * held in TextImageBindingBase. setTitle, setBody and setSub each store a string, set one dirty
 * bit and request a rebind. executeBindings clears the bits under the lock and writes only the
 * views whose bit, or the full-refresh bit 8, is set.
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

public final class TextItemBinding extends TextImageBindingBase
 {
    /**
     * Bits: 1 title, 2 body, 4 sub, 8 full refresh; the constructor's invalidateAll turns the
     * starting -1 into 8.
     */
    public long dirtyFlags = -1L;

    public final SumoFontTextView subtitleView;

    public TextItemBinding(View view, DataBindingComponent binding) {
        // Array order: 0 root RelativeLayout, 1 image, 2 title, 3 subtitle.
        this(binding, view, ViewDataBinding.mapBindings(binding, view, 4, null, null));
    }

    private TextItemBinding(DataBindingComponent binding, View view, Object[] objList) {
        super(binding, view, (SumoFontTextView) objList[2], (ImageView) objList[1]);
        titleView.setTag(null);
        ((RelativeLayout) objList[0]).setTag(null);
        subtitleView = ((SumoFontTextView) objList[3]);
        subtitleView.setTag(null);
        imageView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String str;
        String str2;
        String str3;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        str = titleText;
        str2 = bodyText;
        str3 = subText;
        // The subtitle view shows bodyText under mask 10, bit 2 plus 8, and the image is loaded
        // from subText under mask 12. For example, setSub alone gives dirty 4, so only the
        // thumbnail reloads.
        long subtitleChanged = dirty & 10;
        long thumbnailChanged = dirty & 12;
        long titleChanged = dirty & 9;
        if (titleChanged != 0) {
            BindingAdapters.setText(titleView, str);
        }
        if (subtitleChanged != 0) {
            BindingAdapters.setText(subtitleView, str2);
        }
        if (thumbnailChanged != 0) {
            ThumbnailLoader.loadThumbnail(imageView, str3);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so field changes never mark anything dirty.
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
