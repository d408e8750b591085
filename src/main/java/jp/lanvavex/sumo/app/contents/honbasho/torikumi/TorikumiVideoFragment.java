package jp.lanvavex.sumo.app.contents.honbasho.torikumi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.d0_2;

import java.net.URI;
import java.util.concurrent.atomic.AtomicReference;

import app.callbacks.LifecycleFragment;
import app.callbacks2.CleanupConsumer;
import app.callbacks2.UriRouteFilter;
import app.di.Singletons;
import app.dispatch.Maybe;
import app.scheduler3.AndroidSchedulers;
import app.tracking.TrackingAction;
import app.tracking.TrackingCategory;
import app.tracking.TrackingItem;
import app.watching.WebViewFragmentBuilder;
import com.contentful.java.cda.CdaCallbackDispatcher;
import io.reactivex.rxjava3.core.Single;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.app.contents.parts.video.PlaybackSource;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import mediacontrol.MediaControllerViewModel;
import routing.UrlRequester;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One bout's video (VideoActivity, route /api/v1/torikumi/{id}): the player above, the bout's page
 * below. The video info comes once from the server (SumoApiClient.fetchTorikumiVideoInfo) and is
 * shared by every part of the screen; VideoAccessChecker decides whether it may play (members
 * always, others only live bouts, one per window).
 */
public class TorikumiVideoFragment extends VideoPlaybackFragment {
    public static final Logger LOGGER = LoggerFactory.getLogger(TorikumiVideoFragment.class);
    public static final Logger logger = LOGGER;
    /** The bout id ("zenveroId_day_number") in the arguments. */
    public static final String TORIKUMI_ID_KEY = d0_2.i(TorikumiVideoFragment.class, new StringBuilder(), "_torikumi_id");
    /** Whether the screen was opened from a notification. */
    public static final String ARG_FLAG = d0_2.i(TorikumiVideoFragment.class, new StringBuilder(), "_from_notification");

    /** The one shared request for the video info, made on first use. */
    public final AtomicReference<Single<TorikumiVideoInfoResponse>> responseCache = new AtomicReference<>();

    /**
     * The bout's page. Opened from a notification, the page is asked for with that marked, so the
     * server can show the result that the notice was about.
     */
    public static URI buildVideoUri(String torikumiId, boolean fromNotification) {
        String path = "/api/v1/torikumi/" + torikumiId;
        return UrlRequester.buildUri(fromNotification ? path + "?fromNotification=true" : path);
    }

    public final String getTorikumiId() {
        return requireArguments().getString(TORIKUMI_ID_KEY);
    }

    public final boolean isFromNotification() {
        return requireArguments().getBoolean(ARG_FLAG, false);
    }

    /** The video info, fetched once on the io scheduler and then replayed. */
    public final Single<TorikumiVideoInfoResponse> getVideoInfoSource() {
        Single<TorikumiVideoInfoResponse> cached = responseCache.get();
        if (cached != null) {
            return cached;
        }
        synchronized (responseCache) {
            cached = responseCache.get();
            if (cached == null) {
                cached = SumoApplication.getComponent(getContext()).fetchTorikumiVideoInfo(getTorikumiId())
                        .subscribeOn(Singletons.io)
                        .cache();
                responseCache.set(cached);
            }
            return cached;
        }
    }

    @Override
    public final void initPlayer() {
        // Starts the request early; failures show through the player's own stream.
        addDisposable(getVideoInfoSource().subscribe(response -> { }, error -> LOGGER.warn("no bout video info", error)));
    }

    @Override
    public final void releasePlayer() {
    }

    @Override
    public final Maybe<String> getVideoIdStream() {
        return getVideoInfoSource()
                .map(response -> (Maybe<String>) Maybe.of(response.getVideoId().value))
                .onErrorReturnItem(Maybe.empty())
                .blockingGet();
    }

    /** What to play: the file, the bout's page, and whether it is live. */
    @Override
    public final Single<PlaybackSource> getDataSource() {
        return getVideoInfoSource().map(response -> new PlaybackSource(response.getVideoId(),
                response.getVideoURI().orNull(), buildVideoUri(getTorikumiId(), false), response.isLive(), Maybe.empty()));
    }

    @Override
    public final TrackingItem getPlayerConfig() {
        return getVideoInfoSource()
                .map(response -> new TrackingItem(TrackingCategory.TORIKUMI_VIDEO, TrackingAction.SHARE, Maybe.ofNullable(response.getTitle()), Maybe.empty()))
                .onErrorReturnItem(new TrackingItem(TrackingCategory.TORIKUMI_VIDEO, TrackingAction.SHARE, Maybe.empty(), Maybe.empty()))
                .blockingGet();
    }

    /**
     * The bout's page under the player. A link to another route (a wrestler) goes back under the web
     * callback id to VideoActivity, which opens its screen.
     */
    @Override
    public final LifecycleFragment getParentContent() {
        final URI uri = buildVideoUri(getTorikumiId(), isFromNotification());
        LifecycleFragment page = new WebViewFragmentBuilder(uri).withUrlFilter(new UriRouteFilter(uri, 3)).build();
        new CleanupConsumer(1).accept(page);
        return page;
    }

    @Override
    public final void setFullscreen(boolean isFullscreen) {
    }

    @Override
    public final MediaControllerViewModel.MediaControllerState getPlaybackState() {
        return new MediaControllerViewModel.MediaControllerState(getString(R.string.android_feature_share_tooltip_message), true, false);
    }

    /** Shows the notice of the bout, when the server gives one. */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView notification = view.findViewById(R.id.notification_text_view);
        if (notification != null) {
            addDisposable(getVideoInfoSource()
                    .observeOn(AndroidSchedulers.getScheduler())
                    .subscribe(response -> new CdaCallbackDispatcher(this, 0).accept(response, notification),
                            error -> LOGGER.warn("no bout video info", error)));
        }
    }
}
