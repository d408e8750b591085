/*
 * Binds the header row of a column screen: the title, the description (shown only when it is
 * non-empty) and the column image as the thumbnail.
 */
package app.column;

import app.adapter.DataBindingItem;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.databinding.BlogItemBaseBinding;

import image.ImageLoader;
import image.ImageRequestBuilder;


import jp.lanvavex.sumo.R;

import model.Column;

public final class HeaderColumnItem extends DataBindingItem<BlogItemBaseBinding> {
   public final Column column;

   public HeaderColumnItem(Column column) {
      this.column = column;
   }

   @Override
   public final void bind(ViewDataBinding viewBinding) {
      BlogItemBaseBinding itemBinding = (BlogItemBaseBinding)viewBinding;
      Column column = this.column;
      itemBinding.titleView.setText(column.title);
      String description = column.description;
      // TextUtils.isEmpty treats null and empty text alike, so either one hides the description
      // with GONE (8). Otherwise the text is set and made VISIBLE (0), which undoes an earlier
      // hide on the same views.
      if (!TextUtils.isEmpty(description)) {
         itemBinding.descriptionView.setText(description);
         itemBinding.descriptionView.setVisibility(0);
      } else {
         itemBinding.descriptionView.setVisibility(8);
      }

      ImageView thumbnailView = itemBinding.thumbnailView;
      // The thumbnail is cleared first and stays empty when the column has no image URL.
      thumbnailView.setImageURI((Uri)null);
      String imageUrl = column.imageUrl;
      if (imageUrl != null && !imageUrl.isEmpty()) {
         Uri imageUri = Uri.parse(imageUrl);
         ImageLoader loader = ImageLoader.get();
         (new ImageRequestBuilder(loader, imageUri)).into(thumbnailView);
      }

   }

   @Override
   public final int getLayoutId() {
      return R.layout.header_column;
   }
}
