/*
 * Abstract base exposing one LinearLayout and a HeyaFavorite view model that subclasses assign in
 * setItem; the 3 reserves three observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.favorite.HeyaFavorite;

public abstract class LinearContentBinding extends ViewDataBinding {
    public final LinearLayout itemLayout;
    public HeyaFavorite viewModel;
    

    public LinearContentBinding(Object _bindingComponent, View _root, LinearLayout itemLayout) {
        super(_bindingComponent, _root, 3);
        this.itemLayout = itemLayout;
    }

    public abstract void setItem(HeyaFavorite item);

}
