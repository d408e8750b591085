/*
 * Mode 0 takes an Observable and passes each element to EventConsumer mode 0, which deletes it as
 * a File; mode 2 and all other modes only cast their input and do nothing.
 */
package app.ui2;

import android.view.View;

import app.dispatch.Observable;
import app.util.function.ValueConsumer;

public final class DispatchingConsumer implements ValueConsumer {
  public final int mode;

  public DispatchingConsumer(int m) {
    mode = m;
  }

  @Override
  public void accept(Object input) {
    switch (mode) {
      case 0:
        Observable o = (Observable) input;
        // Every element must be a File, or the cast inside EventConsumer throws.
        o.forEach(new EventConsumer(0));
        break;
      case 2:
        Integer i = (Integer) input;
        return;
      default:
        View view = (View) input;
        return;
    }
  }
}
