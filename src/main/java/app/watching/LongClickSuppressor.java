/*
 * Consumes every long click by reporting it as handled, so no other long-press behaviour of the
 * view runs.
 */
package app.watching;

import android.view.View;

public final class LongClickSuppressor implements View.OnLongClickListener {

  @Override
  public final boolean onLongClick(View view) {
    return true;
  }
}
