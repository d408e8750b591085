/*
 * Holds the no-items view's text and icon, plus the placeholder content last set on it.
 * ErrorEllaroBinding includes this layout at slot 3 and passes the model's content through
 * setTorikumi, which a subclass implements. The constructor stores the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import placeholder.UnregisteredPlaceholderViewModel;

public abstract class TorikumiBinding extends ViewDataBinding {
    @NonNull
    public final TextView description01View;
    @NonNull
    public final ImageView descriptionIcon;
    @Nullable
    public UnregisteredPlaceholderViewModel.UnregisteredPlaceholderContent mTorikumi;

    public TorikumiBinding(Object bindingComponent, View root
        , TextView description01View
        , ImageView descriptionIcon
    ) {
        // One observable slot is requested, unlike the zero requested by the article and tab
        // bases.
        super(1, root, bindingComponent);
        this.description01View = description01View;
        this.descriptionIcon = descriptionIcon;
    }
    /**
     * ErrorEllaroBinding passes the model's content here, or null when the model is null.
     */
    public abstract void setTorikumi(@Nullable UnregisteredPlaceholderViewModel.UnregisteredPlaceholderContent Torikumi);
}
