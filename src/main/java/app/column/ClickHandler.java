/*
 * A click listener that switches on a type code. Type 0 opens the column detail activity for the
 * column shown by an ArticleDetailFragment, and every other code passes a CategoryStats source id
 * to the countProvider of a BirthplaceAdapter. target and data are untyped, so each code depends
 * on the constructor getting the matching pair.
 */
package app.column;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ellaro.BirthplaceFragment;
import ellaro.CategoryStats;

import jp.lanvavex.sumo.app.activities.detail.ColumnDetailActvitiy;

import model.Column;

public final class ClickHandler implements View.OnClickListener {
   public final int type;
   public final Object target;
   public final Object data;

   public ClickHandler(int type, Object target, Object data) {
      this.type = type;
      this.target = target;
      this.data = data;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0:
            // Type 0 expects an ArticleDetailFragment as target and a Column as data; any other
            // pair fails with ClassCastException.
            ArticleDetailFragment fragment = (ArticleDetailFragment)this.target;
            Column column = (Column)this.data;
            String columnIdKey = ArticleDetailFragment.COLUMN_ID_KEY;
            Context context = fragment.getContext();
            String columnId = column.id;
            String fragmentTag = ColumnDetailActvitiy.fragmentTag;
            Intent intent = new Intent(context, ColumnDetailActvitiy.class);
            // Only the column id goes into the intent, under ColumnDetailActvitiy.columnIdKey.
            intent.putExtra(ColumnDetailActvitiy.columnIdKey, columnId);
            context.startActivity(intent);
            break;
         default:
            // Any non-zero type, such as 3, ends up here and needs a BirthplaceAdapter target with
            // CategoryStats data.
            BirthplaceFragment.BirthplaceAdapter adapter = (BirthplaceFragment.BirthplaceAdapter)this.target;
            CategoryStats stats = (CategoryStats)this.data;
            int position = stats.source.id;
            adapter.countProvider.accept(position);
            break;
      }

   }
}
