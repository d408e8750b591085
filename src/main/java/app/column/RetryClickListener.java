/*
 * A click listener whose type code picks the action: 0 reloads a ColumnDetailFragment, and every
 * other code starts a VideoPlayer.
 */
package app.column;

import android.view.View;

import app.playback.VideoPlayer;

public final class RetryClickListener implements View.OnClickListener {
   public final int type;
   public final Object target;

   public RetryClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0:
            ColumnDetailFragment fragment = (ColumnDetailFragment)this.target;
            String columnIdKey = ColumnDetailFragment.COLUMN_ID_KEY;
            // reload clears the scroll listener's loading flag, so paging can resume after an
            // offline retry.
            fragment.reload();
            break;
         default:
            ((VideoPlayer)this.target).start();
      }

   }
}
