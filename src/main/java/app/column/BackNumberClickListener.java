/*
 * Opens the article detail screen when a back-number column row is clicked, using the row's column
 * and the article captured when the row was bound.
 */
package app.column;

import android.content.Context;
import android.view.View;

import jp.lanvavex.sumo.app.activities.detail.ColumnArticleDetailActivity;

import model.Article;
import model.Column;

import app.columnlist.ColumnScreenClickHandler;

public final class BackNumberClickListener implements View.OnClickListener {
   public final BackNumberItem holder;
   public final Article article;

   public BackNumberClickListener(BackNumberItem holder, Article article) {
      this.holder = holder;
      this.article = article;
   }

   @Override
   public final void onClick(View view) {
      BackNumberItem item = this.holder;
      ColumnClickHandler listener = item.clickListener;
      // With no click listener set on the item, the tap does nothing. When one is set it must be a
      // ColumnScreenClickHandler, whose outer context starts the activity; any other type throws
      // ClassCastException.
      if (listener != null) {
         Context context = ((ColumnScreenClickHandler)listener).outer.context;
         Column column = item.column;
         Article selected = this.article;
         ColumnArticleDetailActivity.start(context, column, selected);
      }

   }
}
