/*
 * Handler for the limit dialog's edit-now button. It finishes the fragment's host activity rather
 * than only dismissing the dialog, whatever button index arrives.
 */
package app.register2;

import android.content.DialogInterface;

/**
 * 今すぐ編集ボタンを押した際の処理。アクティビティを終了する。
 */
public final class EditNowListener implements DialogInterface.OnClickListener {

    public final RegisterLimitDialogFragment fragment;

    public EditNowListener(RegisterLimitDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultIndex = RegisterLimitDialogFragment.DEFAULT_INDEX;
        fragment.getHostActivity().finish();
    }
}
