/*
 * Handler for the limit dialog's neutral button, which is added only for users who are not
 * tanimachi. It opens the relative path through UrlRequester using the fragment's host activity,
 * whatever button index arrives.
 */
package app.register2;

import android.content.DialogInterface;

import routing.UrlRequester;

/**
 * 谷町とは？ボタンを押した際の処理。谷町のページを開く。
 */
public final class TanimachiListener implements DialogInterface.OnClickListener {

    public final RegisterLimitDialogFragment fragment;

    public TanimachiListener(RegisterLimitDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultIndex = RegisterLimitDialogFragment.DEFAULT_INDEX;
        UrlRequester.open(fragment.getHostActivity(), UrlRequester.buildUri("/api/v1/tanimachi"));
    }
}
