/*
 * Abstract base holding a row layout, an icon and the HeyaViewModel that a subclass assigns in
 * setItem. The 2 passed to ViewDataBinding is the number of observable slots, which matches the
 * two registrations EllaroUnregisterBinding makes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.registration.HeyaViewModel;

public abstract class IconRowBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final LinearLayout rowLayout;
    public HeyaViewModel viewModel;
    

    public IconRowBinding(Object _bindingComponent, View _root, LinearLayout rowLayout, ImageView iconImage) {
        super(_bindingComponent, _root, 2);
        this.rowLayout = rowLayout;
        this.iconImage = iconImage;
    }

    public abstract void setItem(HeyaViewModel item);

}
