/*
 * Loads the owner's video URI into its MediaPlayer, together with request headers built for that
 * URI. The class also serves as an RxJava consumer that moves the owner's play state to PAUSE.
 * prepare uses it as the per-item action of its play-state chain, and start passes it into its
 * Single chain.
 */
package app.playback;

import app.dispatch.Observable;

import io.reactivex.rxjava3.functions.Consumer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.net.URI;

import app.dispatch.LinkedKeyMap;
import app.functions.SwitchFunction;
import app.net.RequestConfig;

import jp.lanvavex.sumo.domain.auth.AuthHeaders;



public final class SourceLoader implements Consumer {
    public final VideoPlayerImpl owner;

    public SourceLoader(VideoPlayerImpl owner) {
        this.owner = owner;
    }

    /** Same as applyDataSource. */
    public final void load() throws IOException {
        applyDataSource();
    }

    public final void applyDataSource() throws IOException {
        VideoPlayerImpl owner = this.owner;
        MediaPlayer mediaPlayer = owner.mediaPlayer;
        Uri videoUri = owner.uri;
        // The header helper takes a java.net.URI, so the Android Uri is converted through its
        // string form; URI.create throws IllegalArgumentException if that string is not a valid
        // URI.
        URI uri = URI.create(videoUri.toString());
        Context context = owner.context;
        RequestConfig requestConfig = AuthHeaders.createHeaders(context, uri);
        // the request headers are passed along with the data source
        mediaPlayer.setDataSource(context, videoUri,
                LinkedKeyMap.fromIterable(Observable.from(requestConfig.headers.names())
                        .map(new SwitchFunction(requestConfig, 8)))
                        .toMap());
    }

    @Override
    public final void accept(Object name) {
        this.owner.playStates.onNext(PlayState.PAUSE);
    }
}
