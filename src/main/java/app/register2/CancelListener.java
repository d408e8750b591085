/*
 * Handler for the limit dialog's close button. It dismisses the RegisterLimitDialogFragment it was
 * built with, whatever button index arrives.
 */
package app.register2;

import android.content.DialogInterface;

/**
 * 閉じるボタンを押した際の処理。ダイアログを閉じる。
 */
public final class CancelListener implements DialogInterface.OnClickListener {

    public final RegisterLimitDialogFragment fragment;

    public CancelListener(RegisterLimitDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultIndex = RegisterLimitDialogFragment.DEFAULT_INDEX;
        fragment.dismiss();
    }
}
