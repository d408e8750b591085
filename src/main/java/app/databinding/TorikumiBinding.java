package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import placeholder.UnregisteredPlaceholderViewModel;

/**
 * Base binding for the empty-state include, with one observable slot.
 */
public abstract class TorikumiBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView imageView;
    @Nullable
    public UnregisteredPlaceholderViewModel.UnregisteredPlaceholderContent mTorikumi;

    public TorikumiBinding(Object bindingComponent, View root
        , TextView textView
        , ImageView imageView
    ) {
        super(1, root, bindingComponent);
        this.textView = textView;
        this.imageView = imageView;
    }
    /**
     * ErrorEllaroBinding passes the model's content here, or null when the model is null.
     */
    public abstract void setTorikumi(@Nullable UnregisteredPlaceholderViewModel.UnregisteredPlaceholderContent Torikumi);
}
