/*
 * Holds an article card's image view and its three text views as final fields so screens can reach
 * them directly. A concrete subclass finds the views in the inflated tree and passes them in, and
 * the constructor only stores each reference.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ArticleCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textArticleDescription;
    @NonNull
    public final TextView textArticleTitle;
    @NonNull
    public final TextView textDatetime;

    public ArticleCardBaseBinding(Object bindingComponent, View root
        , ImageView imageView
        , TextView textArticleDescription
        , TextView textArticleTitle
        , TextView textDatetime
    ) {
        // Zero observable slots are requested, which matches ArticleCardBinding2's onFieldChange
        // returning false for every call.
        super(0, root, bindingComponent);
        this.imageView = imageView;
        this.textArticleDescription = textArticleDescription;
        this.textArticleTitle = textArticleTitle;
        this.textDatetime = textDatetime;
    }
}
