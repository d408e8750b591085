/*
 * Holds an article list item's views as public final fields: two clickable areas, a divider, an
 * image, a thumbnail and four text views. A subclass such as ArticleClickBinding locates the views
 * and calls the constructor, which only stores each reference. No observable fields are
 * registered, so nothing here reacts to data changes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ArticleItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView blogTitle;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textArticleDescription;
    @NonNull
    public final TextView textArticleTitle;
    @NonNull
    public final TextView textDatetime;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final View viewClickArticle;
    @NonNull
    public final View viewClickColumn;

    public ArticleItemBaseBinding(Object bindingComponent, View root
        , TextView blogTitle
        , View divider
        , ImageView imageView
        , TextView textArticleDescription
        , TextView textArticleTitle
        , TextView textDatetime
        , ImageView thumbnail
        , View viewClickArticle
        , View viewClickColumn
    ) {
        // Zero observable slots are requested, which matches ArticleClickBinding's onFieldChange
        // returning false for every call.
        super(0, root, bindingComponent);
        this.blogTitle = blogTitle;
        this.divider = divider;
        this.imageView = imageView;
        this.textArticleDescription = textArticleDescription;
        this.textArticleTitle = textArticleTitle;
        this.textDatetime = textDatetime;
        this.thumbnail = thumbnail;
        this.viewClickArticle = viewClickArticle;
        this.viewClickColumn = viewClickColumn;
    }
}
