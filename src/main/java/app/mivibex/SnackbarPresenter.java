package app.mivibex;

import app.util.function.ValueConsumer;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import d0.a_2;

import jp.lanvavex.sumo.R;


import app.callbacks2.ActivityClickListener;

import x5.i_2;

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
    // Mode 1 listener, wrapped together with the bar in i_2 when the action is shown.
    ActivityClickListener listener = new ActivityClickListener(host, 1);
    // Message:
    Snackbar bar = Snackbar.make(view, messageResId, Snackbar.LENGTH_LONG);
    // Select action:
    CharSequence actionText = bar.h.getText(R.string.android_go_to_ellaro);
    // The action button is the first child of bar.i, which this code assumes is a
    // SnackbarContentLayout.
    Button actionButton = ((SnackbarContentLayout) bar.i.getChildAt(0))
            .getActionView();
    // With empty action text, the button is hidden and its listener cleared so no earlier click
    // handler remains. bar.A mirrors whether an action is shown.
    if (!(TextUtils.isEmpty(actionText))) {
      bar.A = true;
      actionButton.setVisibility(View.VISIBLE);
      actionButton.setText(actionText);
      actionButton.setOnClickListener(new i_2(bar, listener));
    } else {
      actionButton.setVisibility(View.GONE);
      actionButton.setOnClickListener(null);
      bar.A = false;
    }

    final int color = a_2.getColor(view.getContext(), R.color.purple_very_light);
    // The same action button is fetched again, so the colour applies to the action text, not the
    // message.
    Button textView = ((SnackbarContentLayout) bar.i.getChildAt(0)).getActionView();
    textView.setTextColor(color);

    // j is called last, after text, listener and colour are set.
    bar.j();
  }
}
