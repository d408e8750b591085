package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.registration.MivibexViewModel;

/**
 * Base of the list_item_mivibex_edit row, bound to a MivibexViewModel. Its five observable slots
 * watch the row's notification and visibility fields.
 */
public abstract class MivibexNotificationBaseBinding extends ViewDataBinding {

    public final LinearLayout listLayout;
    public final ImageView birthplaceImage;
    public MivibexViewModel item;

    public MivibexNotificationBaseBinding(Object bindingComponent, View root, LinearLayout listLayout,
                                          ImageView birthplaceImage) {
        super(5, root, bindingComponent);
        this.listLayout = listLayout;
        this.birthplaceImage = birthplaceImage;
    }

    public abstract void setItem(MivibexViewModel item);
}
