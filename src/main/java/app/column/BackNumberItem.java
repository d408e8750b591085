/*
 * Binds one back-number row for a column, showing its first article: the title, a thumbnail, the
 * formatted publish time, a blurred column photo and the column title. Two click targets are
 * wired: one through the imported callbacks2 ClickHandler with code 2, the other through
 * BackNumberClickListener, which opens that first article.
 */
package app.column;

import app.adapter.DataBindingItem;

import android.net.Uri;
import android.text.format.DateFormat;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.databinding.ArticleBaseBinding;

import image.ImageLoader;
import image.ImageRequestBuilder;

import app.imageeffect.BlurPostprocessor;


import java.util.Date;

import jp.lanvavex.sumo.R;

import model.Article;
import model.Column;

import app.callbacks2.ClickHandler;

public final class BackNumberItem extends DataBindingItem<ArticleBaseBinding> {
   /**
    * Set from outside this class. BackNumberClickListener ignores clicks while it is null.
    */
   public ColumnClickHandler clickListener;
   public final Column column;

   public BackNumberItem(Column column) {
      this.column = column;
   }

   @Override
   public final void bind(ViewDataBinding viewBinding) {
      ArticleBaseBinding itemBinding = (ArticleBaseBinding)viewBinding;
      Column column = this.column;
      // A column with no articles binds nothing and leaves every view as it was.
      if (!column.articles.isEmpty()) {
         Article latest = (Article)column.articles.get(0);
         itemBinding.dateView.setText(latest.title);
         ImageView thumbnailView = itemBinding.thumbnailView;
         // Clearing the view first stops an earlier image from staying visible while the new
         // request loads, or when there is no URL at all.
         thumbnailView.setImageURI((Uri)null);
         String columnImageUrl = column.imageUrl;
         String articleImageUrl = latest.thumbnailUrl;
         Uri imageUri;
         // A non-empty article thumbnail is used first. Otherwise the column image is used, and a
         // null column URL gives a null Uri. For example, an empty thumbnailUrl with a column
         // image URL loads the column image.
         if (articleImageUrl != null && !articleImageUrl.isEmpty()) {
            imageUri = Uri.parse(articleImageUrl);
         } else {
            imageUri = columnImageUrl != null ? Uri.parse(columnImageUrl) : null;
         }

         ImageLoader loader = ImageLoader.get();
         (new ImageRequestBuilder(loader, imageUri)).into(thumbnailView);
         Date date = latest.publishedAt;
         if (date != null) {
            // The full date includes the year, and kk counts hours from 1 to 24, so 2 pm prints as
            // 14. A null date clears any earlier text.
            CharSequence formatted = DateFormat.format("yyyy年MM月dd日 kk時mm分", date);
            itemBinding.bodyView.setText(formatted);
         } else {
            itemBinding.bodyView.setText(null);
         }

         // The photo view gets the column image through BlurPostprocessor. With no URL, any
         // pending request for that view is cancelled before the view is cleared, so a late load
         // cannot fill it.
         if (columnImageUrl != null && !columnImageUrl.isEmpty()) {
            ImageLoader photoLoader = ImageLoader.get();
            Uri photoUri = Uri.parse(columnImageUrl);
            ImageRequestBuilder request = new ImageRequestBuilder(photoLoader, photoUri);
            request.transform(new BlurPostprocessor());
            request.into(itemBinding.photoView);
         } else {
            ImageLoader.get().cancel(itemBinding.photoView);
            itemBinding.photoView.setImageURI((Uri)null);
         }

         String title = column.title;
         itemBinding.titleView.setText(title);
         // ClickHandler here is the imported app.callbacks2 class, not the one in this package,
         // because a single-type import shadows types of the same package.
         ClickHandler presenter = new ClickHandler(this, 2);
         itemBinding.clickArticleView.setOnClickListener(presenter);
         // clickColumnView opens the first article, captured here.
         BackNumberClickListener listener = new BackNumberClickListener(this, latest);
         itemBinding.clickColumnView.setOnClickListener(listener);
      }

   }

   @Override
   public final int getLayoutId() {
      return R.layout.item_backno_column;
   }
}
