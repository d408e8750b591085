/*
 * Serves two steps of the share and replay flow. As a Consumer it logs a "share" event with the
 * owner's player config for each item and ignores the item itself; VideoInitializer subscribes it
 * to the screenshot stream. As a function it takes a Pair of PlaybackSource and DateTime and
 * builds a query on the stored last-play record.
 */
package app.video;

import io.reactivex.rxjava3.functions.Consumer;

import app.functions.Pair;
import android.content.Context;

import app.functions.ConditionFunction;
import app.functions.PreferenceFunction;

import jp.lanvavex.sumo.app.contents.parts.video.PlaybackSource;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.domain.video.LastPlayVideoInfo2;
import jp.lanvavex.sumo.domain.video.VideoId;

import org.joda.time.DateTime;

import app.storage.prefs.PreferenceStore;

import util.function.ThrowingFunction;

import app.tracking.EventTracker;

public final class ShareHandler implements ThrowingFunction, Consumer {
    public final /* synthetic */ VideoPlaybackFragment owner;

    public /* synthetic */ ShareHandler(VideoPlaybackFragment videoPlaybackFragment) {
        this.owner = videoPlaybackFragment;
    }

    @Override // throwing.ThrowingConsumer
    public final void accept(Object obj) {
        EventTracker.logEvent("share", this.owner.getPlayerConfig());
    }

    @Override // util.function.ThrowingFunction
    public final Object apply(Object obj) {
        Pair pair = (Pair) obj;
        PlaybackSource playbackSource = (PlaybackSource) pair.first;
        Context t = this.owner.getContext();
        DateTime dateTime = (DateTime) pair.second;
        PreferenceStore<LastPlayVideoInfo2.PlayVideoInfo2> store = new LastPlayVideoInfo2(t);
        VideoId videoId = playbackSource.video;
        // The loaded record passes on only if ConditionFunction kind 12 accepts it for this video
        // id; a record that passes is then mapped by PreferenceFunction kind 10 with the paired
        // time.
        return store.load().filter(new ConditionFunction(videoId, 12)).map(new PreferenceFunction(dateTime, 10));
    }
}
