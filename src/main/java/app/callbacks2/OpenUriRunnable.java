/*
 * An RxJava Action that opens the stored URI from the stored TanimachiActivity through
 * UrlRequester.open. Both are fixed at construction, so every run opens the same URI.
 */
package app.callbacks2;

import io.reactivex.rxjava3.functions.Action;

import java.net.URI;

import routing.UrlRequester;

import jp.lanvavex.sumo.app.activities.detail.TanimachiActivity;

import org.slf4j.Logger;

public final class OpenUriRunnable implements Action {

    public final TanimachiActivity activity;

    public final URI uri;

    public OpenUriRunnable(TanimachiActivity tanimachiActivity, URI uri) {
        this.activity = tanimachiActivity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        Logger logger = TanimachiActivity.logger;
        UrlRequester.open(activity, uri);
    }
}
