/*
 * Abstract base that binds a title TextView and an ImageView, and adds item and visibility fields.
 * Subclass setters fill those fields and executeBindings reads them, as DescriptionItemBinding
 * does.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.registration.ListPresenter;

public abstract class TitleImageBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView titleView;

    public int visibility;
    public ListPresenter.UnregistrationLabels viewModel;

    public TitleImageBinding(Object component, View view, TextView titleView, ImageView imageView) {
        super(0, view, component);
        this.titleView = titleView;
        this.imageView = imageView;
    }

    public abstract void setItemData(ListPresenter.UnregistrationLabels object);
    public abstract void setItemVisibility(int visibility);
}
