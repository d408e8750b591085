/*
 * Binds one article of the newest column into an article card. It sets the image, falling back to
 * the column image, along with the title, an optional subtitle and a short publish date.
 */
package app.column;

import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.R;

import app.adapter.DataBindingItem;
import app.databinding.ArticleCardBaseBinding;
import image.ImageLoader;
import image.ImageRequestBuilder;
import model.Article;
import model.Column;

public final class NewestColumnArticleItem extends DataBindingItem<ArticleCardBaseBinding> {
    public final Column column;
    public final Article article;

    public NewestColumnArticleItem(final Column column, final Article article) {
        this.column = column;
        this.article = article;
    }

    @Override
    public void bind(final ViewDataBinding binding) {
        final ArticleCardBaseBinding typedBinding = (ArticleCardBaseBinding) binding;
        // Clears the previous image first, so an earlier bind's picture is not shown while the new
        // request loads.
        typedBinding.imageView.setImageURI(null);
        final Article article = this.article;
        String thumbnailUrl = article.thumbnailUrl;
        // The same choice as the other column rows: a non-empty thumbnail, else the column image
        // if it is non-null, else a null Uri.
        Uri url = thumbnailUrl != null && !thumbnailUrl.isEmpty() ? Uri.parse(article.thumbnailUrl) : (this.column.imageUrl != null ? Uri.parse(this.column.imageUrl) : null);
        new ImageRequestBuilder(ImageLoader.get(), url).into(typedBinding.imageView);
        typedBinding.textArticleTitle.setText(article.title);

        CharSequence publishText;
        // TextUtils.isEmpty treats null and "" alike, so either one hides the description instead
        // of leaving an empty gap.
        if (!TextUtils.isEmpty(article.subtitle)) {
            typedBinding.textArticleDescription.setText(article.subtitle);
            typedBinding.textArticleDescription.setVisibility(View.VISIBLE);
        } else {
            typedBinding.textArticleDescription.setVisibility(View.GONE);
        }
        if (article.publishedAt != null) {
            // Shows month, day, hour and minute only, with no year, unlike the back-number row's
            // format.
            publishText = DateFormat.format(("MM月dd日 kk時mm分"), article.publishedAt);
            typedBinding.textDatetime.setText(publishText);
        } else {
            typedBinding.textDatetime.setText(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_newest_column_article;
    }
}
