/*
 * Binds one back-number column article into a three-text row. It picks an image, fills in the
 * title and a full publish date, and uses the disabled flag to switch a label and the row's click
 * state. The image is the article thumbnail, else the column image, else none.
 */
package app.column;

import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.lanvavex.sumo.R;

import app.adapter.DataBindingItem;
import app.databinding.TripleTextBinding;
import image.ImageLoader;
import image.ImageRequestBuilder;
import model.Article;
import model.Column;

public final class BacknoColumnItem  extends DataBindingItem<TripleTextBinding> {
    public final Column column;
    public final Article article;
    public final boolean disabled;

    public BacknoColumnItem(final Column column, final Article article,  boolean disabled) {
        this.column = column;
        this.article = article;
        this.disabled = disabled;
    }

    @Override
    public void bind(final ViewDataBinding binding) {
        final TripleTextBinding typedBinding = (TripleTextBinding) binding;
        // Clears the old image before the new request, so a picture from an earlier bind is not
        // left showing while the new one loads.
        typedBinding.imageView.setImageURI(null);
        final Article article = this.article;
        String thumbnailUrl = article.thumbnailUrl;
        // A non-empty thumbnail wins. An empty or null thumbnail falls back to the column image
        // URL, and only a null column URL gives a null Uri.
        Uri url = thumbnailUrl != null && !thumbnailUrl.isEmpty() ? Uri.parse(article.thumbnailUrl)
                : (this.column.imageUrl != null ? Uri.parse(this.column.imageUrl) : null);
        new ImageRequestBuilder(ImageLoader.get(), url).into(typedBinding.imageView);
        typedBinding.textView2.setText(article.title);

        CharSequence publishText;
        // With no publish time, the date text is cleared.
        if (article.publishedAt != null) {
            publishText = DateFormat.format(("yyyy年MM月dd日 kk時mm分"), article.publishedAt);
            typedBinding.textView3.setText(publishText);
        } else {
            typedBinding.textView3.setText(null);
        }
        // The disabled flag sets both the label's visibility and the root's clickable state.
        // isClickable returns the same flag, so the root and the item report the same state.
        if (this.disabled) {
            typedBinding.textView.setVisibility(View.GONE);
            typedBinding.getRoot().setClickable(true);
        } else {
            typedBinding.textView.setVisibility(View.VISIBLE);
            typedBinding.getRoot().setClickable(false);
        }

    }

    /** Only an enabled (members') row opens its article. */
    @Override
    public boolean isClickable() {
        return this.disabled;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_backno_column_article;
    }
}
