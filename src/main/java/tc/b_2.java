package tc;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import jp.lanvavex.sumo.app.contents.launch.tasks.WebViewVersionCheckTask;

/**
 * Dialog button listeners picked by kind. 1 opens the store page of Android System WebView, so an
 * outdated WebView can be updated, and closes the screen that needed it.
 */
public final class b_2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WebViewVersionCheckTask.WebViewVersionDialog owner = (WebViewVersionCheckTask.WebViewVersionDialog) target;
        owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview")));
        owner.requireActivity().finish();
    }
}
