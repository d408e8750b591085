/*
 * Decides at subscription time whether the WebView check passes. An installed WebView whose
 * version code is above maxOutdatedVersionCode, or whose version cannot be read, completes the
 * Completable. An outdated or missing WebView fails it with a WebViewVersionCheckException that
 * carries a localized update or install message.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import app.dispatch.Maybe;

import app.functions.PreferenceFunction;

import jp.lanvavex.sumo.R;

public final class WebViewVersionDialogCallback implements io.reactivex.rxjava3.core.CompletableOnSubscribe {
    public final WebViewVersionCheckTask task;
    public final boolean webViewInstalled;
    public final WebViewVersionCheckTask.WebViewPackageQuery versionCheck;

    public WebViewVersionDialogCallback(WebViewVersionCheckTask task, boolean webViewInstalled, WebViewVersionCheckTask.WebViewPackageQuery versionCheck) {
        this.task = task;
        this.webViewInstalled = webViewInstalled;
        this.versionCheck = versionCheck;
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.CompletableEmitter emitter) {
        if (webViewInstalled) {
            int outdatedLimit = WebViewVersionCheckTask.WebViewPackageQuery.maxOutdatedVersionCode;
            // An empty result means the version could not be read, and that case counts as up to
            // date.
            Maybe versionCode = versionCheck.packageName.chain(new PreferenceFunction(versionCheck, 7));
            boolean outdated;
            if (versionCode instanceof Maybe.Some) {
                int installedVersionCode = (Integer) versionCheck.packageName.chain(new PreferenceFunction(versionCheck, 7)).get();
                // The limit is inclusive: with a limit of 100, installed version 100 is outdated
                // and 101 passes.
                outdated = WebViewVersionCheckTask.WebViewPackageQuery.maxOutdatedVersionCode >= installedVersionCode;
            } else {
                outdated = false;
            }
            if (!outdated) {
                emitter.onComplete();
                return;
            }
        }
        // Reached only when the WebView is missing or outdated; the chosen message matches which
        // of those two cases applies.
        String message = task.context.getString(
                webViewInstalled ? R.string.android_dialog_update_message : R.string.android_dialog_install_message);

        Exception exception = webViewInstalled ?
                new Exception("WebView Version Check Failed") :
                new Exception("WebView Not Installed");
        // Emits nothing if the subscriber has already disposed.
        if (!emitter.isDisposed()) {
            emitter.onError(
                    new WebViewVersionCheckTask.WebViewVersionCheckException(message)
            );
        }
    }
}
