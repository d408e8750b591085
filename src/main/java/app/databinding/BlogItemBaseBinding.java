/*
 * Abstract binding base for a blog list row: it holds the title text view, description text view
 * and thumbnail image view that a subclass passes in, and it declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BlogItemBaseBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView descriptionView;
    public final ImageView thumbnailView;

    public BlogItemBaseBinding(Object bindingComponent, View root
        , TextView titleView
        , TextView descriptionView
        , ImageView thumbnailView
        ) {
        super(0, root, bindingComponent);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.thumbnailView = thumbnailView;
    }
}
