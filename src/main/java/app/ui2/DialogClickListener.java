/*
 * Handles dialog button clicks by kind: kind 0 confirms and closes a ConfirmDialogFragment, and
 * any other kind opens the tanimachi API path from a MivibexMeikanFragment's host activity.
 */
package app.ui2;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.dispatch.Maybe;
import app.mivibex.MivibexMeikanFragment;
import app.ui2.ConfirmDialogs.ConfirmDialogFragment;
import routing.UrlRequester;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int kind;

  public final Fragment fragment;

  public DialogClickListener(int index, Fragment f) {
    kind = index;
    fragment = f;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        // The cast throws ClassCastException if kind 0 is paired with any other fragment type.
        ConfirmDialogFragment confirm = (ConfirmDialogFragment) fragment;
        String tag = ConfirmDialogFragment.titleIdKey;
        // The result is reported first, and the dialog is dismissed only after that.
        confirm.startIntentForResult(Maybe.none(), true);
        confirm.dismiss();
        break;
      default:
        MivibexMeikanFragment f = (MivibexMeikanFragment) fragment;
        int pos = MivibexMeikanFragment.NO_POSITION;
        // Opens the built URI in the host activity; in both kinds the index of the clicked button
        // is ignored.
        UrlRequester.open(f.getHostActivity(), UrlRequester.buildUri("/api/v1/tanimachi"));
        break;
    }
  }
}
