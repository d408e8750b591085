/*
 * Binds a whole column card from its first article: title, subtitle, image and date, with a
 * blurred column image behind them, the column title, and two click areas. The article area is
 * wired to a ColumnClickListener, which reads clickHandler at click time, so a handler set after
 * binding still applies.
 */
package app.column;

import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.R;

import app.adapter.DataBindingItem;
import app.databinding.ArticleItemBaseBinding;
import image.ImageLoader;
import image.ImageRequestBuilder;
import app.imageeffect.BlurPostprocessor;
import app.listeners.IndexedClickListener;
import model.Article;
import model.Column;

public final class NewestColumnItem extends DataBindingItem<ArticleItemBaseBinding> {
    /**
     * Mutable and may stay null; ColumnClickListener reads it on each click rather than capturing
     * it at bind time.
     */
    public ColumnClickHandler clickHandler;
    public final Column column;

    public NewestColumnItem(final Column column) {
        this.column = column;
    }

    @Override
    public void bind(final ViewDataBinding binding) {
        final ArticleItemBaseBinding typedBinding = (ArticleItemBaseBinding) binding;
        Column column = this.column;
        // A column with no articles leaves the binding untouched, keeping whatever an earlier bind
        // put there.
        if (!column.articles.isEmpty()) {
            Article article = (Article) column.articles.get(0);
            typedBinding.textArticleTitle.setText(article.title);
            if (!TextUtils.isEmpty(article.subtitle)) {
                typedBinding.textArticleDescription.setText(article.subtitle);
                typedBinding.textArticleDescription.setVisibility(View.VISIBLE);
            } else {
                typedBinding.textArticleDescription.setVisibility(View.GONE);
            }
            typedBinding.imageView.setImageURI(null);
            String backgroundImageUrl = column.imageUrl;
            Uri url = null;
            String thumbnailUrl = article.thumbnailUrl;
            // Thumbnail first. An empty or null thumbnail falls back to the column image, and with
            // neither the request gets a null Uri.
            if (thumbnailUrl == null || thumbnailUrl.isEmpty()) {
                if (backgroundImageUrl != null) {
                    url = Uri.parse(backgroundImageUrl);
                }
            } else {
                    url = Uri.parse(article.thumbnailUrl);

            }

            new ImageRequestBuilder(ImageLoader.get(), url).into(typedBinding.imageView);

            CharSequence publishText;
            if (article.publishedAt != null) {
                publishText = DateFormat.format(("MM月dd日 kk時mm分"), article.publishedAt);
                typedBinding.textDatetime.setText(publishText);
            } else {
                typedBinding.textDatetime.setText(null);
            }
            // The blurred background needs a non-empty column image. Otherwise any pending load
            // for the thumbnail view is cancelled before the view is cleared.
            if (backgroundImageUrl != null && !backgroundImageUrl.isEmpty()) {
                    ImageLoader backgroundLoader = ImageLoader.get();
                    url = Uri.parse(backgroundImageUrl);
                    Uri finalUrl = url;
                    ImageRequestBuilder backgroundRequest = new ImageRequestBuilder(backgroundLoader, finalUrl);
                    backgroundRequest.transform(new BlurPostprocessor());
                    backgroundRequest.into(typedBinding.thumbnail);
            } else {
                    ImageLoader.get().cancel(typedBinding.thumbnail);
                    typedBinding.thumbnail.setImageURI(null);
            }
            typedBinding.blogTitle.setText(column.title);
            // The column area and the article area get separate listeners; the article listener
            // carries the article shown.
            final IndexedClickListener columnClickListener = new IndexedClickListener(this, 1);
            typedBinding.viewClickColumn.setOnClickListener(columnClickListener);
            final ColumnClickListener articleClickListener = new ColumnClickListener(this, article);
            typedBinding.viewClickArticle.setOnClickListener(articleClickListener);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_newest_column;
    }
}
