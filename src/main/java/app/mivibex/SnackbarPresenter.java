package app.mivibex;

import app.util.function.ValueConsumer;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;


import jp.lanvavex.sumo.R;


import app.callbacks2.ActivityClickListener;


/**
 * Show snack bar w/ click event.
 */
public final class SnackbarPresenter implements ValueConsumer {

  public final MivibexMeikanFragment host;
  public final int messageResId;

  public SnackbarPresenter(MivibexMeikanFragment host, int messageResId) {
    this.host = host;
    this.messageResId = messageResId;
  }

  @Override
  public final void accept(Object object) {
    final View view = (View) object;
    // Mode 1 listener; the bar dismisses itself after it runs.
    ActivityClickListener listener = new ActivityClickListener(host, 1);
    // Message:
    Snackbar bar = Snackbar.make(view, messageResId, Snackbar.LENGTH_LONG);
    // Select action:
    // An empty action text would hide the button and clear its listener.
    bar.setAction(R.string.android_go_to_ellaro, listener);

    final int color = androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.purple_very_light);
    // The same action button is fetched again, so the colour applies to the action text, not the
    // message.
    Button textView = ((SnackbarContentLayout) ((android.view.ViewGroup) bar.getView()).getChildAt(0)).getActionView();
    textView.setTextColor(color);

    // show is called last, after text, listener and colour are set.
    bar.show();
  }
}
