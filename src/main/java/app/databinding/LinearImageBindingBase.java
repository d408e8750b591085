/*
 * Declares the shared fields of a list-row binding, a list layout, a birthplace image and a
 * MivibexViewModel item, with setItem left for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.registration.MivibexViewModel;

public abstract class LinearImageBindingBase extends ViewDataBinding {
    public LinearImageBindingBase(Object component, View view, LinearLayout linearLayout, ImageView imageView) {
        super(5, view, component);
        this.listLayout = linearLayout;
        this.birthplaceImage = imageView;
    }

    public final LinearLayout listLayout;

    public final ImageView birthplaceImage;

    public MivibexViewModel item;
    public abstract void setItem(MivibexViewModel item);
}
