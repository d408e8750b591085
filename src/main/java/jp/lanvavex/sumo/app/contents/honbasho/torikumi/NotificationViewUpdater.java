/*
 * Puts each notice string it receives into the held text view, then makes that view visible.
 */
package jp.lanvavex.sumo.app.contents.honbasho.torikumi;

import android.view.View;
import android.widget.TextView;

import app.util.function.ValueConsumer;

/**
 * Shows a bout video's notice (TorikumiVideoInfoResponse.getNotification) in the video screen's
 * notification text view.
 */
public final class NotificationViewUpdater implements ValueConsumer<String> {
    public final TextView textView;
    public final TorikumiVideoFragment fragment;
    public final TorikumiVideoInfoResponse response;

    public NotificationViewUpdater(TextView textView, TorikumiVideoFragment fragment, TorikumiVideoInfoResponse response) {
        this.textView = textView;
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void accept(String notification) {
        textView.setText(notification);
        // The view is revealed only after setText, so it shows the new notice. Accept never hides
        // it again: an empty string still leaves a visible, blank view.
        textView.setVisibility(View.VISIBLE);
    }
}
