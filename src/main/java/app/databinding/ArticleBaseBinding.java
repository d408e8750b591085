/*
 * Holds the views of an article row as final fields that subclasses fill from their mapped view
 * arrays. It registers no observables and binds no data of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ArticleBaseBinding extends ViewDataBinding {

    public final View dividerView;
    public final View clickArticleView;
    public final View clickColumnView;
    public final ImageView thumbnailView;
    public final ImageView photoView;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView bodyView;

    /**
     * Parameters follow this order, not the field order: title first, then the divider, thumbnail,
     * date, body, photo, column-click and article-click views.
     */
    public ArticleBaseBinding(Object component, View view,
                         TextView titleView,
                         View dividerView, ImageView thumbnailView, TextView dateView,
                         TextView bodyView, ImageView photoView, View clickColumnView,
                         View clickArticleView) {
        // Declaring zero local observable slots means no updateRegistration calls apply to this
        // base.
        super(0, view, component);
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.thumbnailView = thumbnailView;
        this.dateView = dateView;
        this.bodyView = bodyView;
        this.photoView = photoView;
        this.clickColumnView = clickColumnView;
        this.clickArticleView = clickArticleView;
    }
}
