/*
 * Plays a featured video whose feature and video ids come from the fragment arguments.
 * loadResponse fetches the FeatureVideoInfoResponse once per fragment and keeps the resulting
 * Single in responseCache. Most player hooks from VideoPlaybackFragment derive their answers from
 * that shared Single, several of them by blocking until it completes, while releasePlayer and
 * setFullscreen do nothing. Static helpers turn a response into analytics events, and
 * getPlaybackState reads a tooltip flag from shared preferences before writing FALSE through
 * PreferenceWriter.
 */
package jp.lanvavex.sumo.app.contents.feature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.d0_2;



import app.eventstore.ActionCallbacks;
import app.eventstore.Mapper;
import app.eventstore.ResultMapper;


import com.contentful.java.cda.rich.d_2;

import app.storage.prefs.PreferenceWriter;

import app.api.ErrorMapper;

import app.video.VideoErrorHandler;

import app.tracking.AnalyticsTracker;
import app.tracking.TrackingEvent;
import app.tracking.TrackingAction;
import app.tracking.TrackingCategory;
import app.tracking.TrackingItem;


import app.di.Singletons;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.infra.tracking.CustomParamFactory;

import mediacontrol.MediaControllerViewModel;

import routing.UrlRequester;

import app.tasks.CallbackDispatcher;

import app.functions.MultiFunction;
import app.functions.SingleArgFunction;
import app.functions.SwitchFunction2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.dispatch.IndexFunction;
import app.dispatch.Maybe;

import app.callbacks.LifecycleFragment;
import app.callbacks.NotificationConsumer;


import app.prinoro.UserRestorer;

import app.ui.SwitchCallback;

import app.callbacks2.ActivityCallbackConsumer;
import app.callbacks2.ViewConsumer;

import app.sinks.ValueSink;

import z5.SuccessConsumer;

public class FeatureVideoFragment extends VideoPlaybackFragment {
    /**
     * Also read statically by LimitationErrorMapper.
     */
    public static final Logger logger = LoggerFactory.getLogger(FeatureVideoFragment.class);
    /**
     * Bundle keys for the feature and video ids; ARG_FIRST and ARG_SECOND below hold the same
     * strings.
     */
    public static final String featureIdKey = d0_2.i(FeatureVideoFragment.class, new StringBuilder(), "_key_feature_id");
    public static final String videoIdKey = d0_2.i(FeatureVideoFragment.class, new StringBuilder(), "_key_video_id");
    // The same keys under the names FilterFunction kind 1 uses.
    public static final String ARG_FIRST = featureIdKey;
    public static final String ARG_SECOND = videoIdKey;

    /**
     * Sends a "play_video" event whose Bundle holds the fixed category "Feature Video" and action
     * "Played". The response title and id are added through the two consumers, and the id is
     * widened to long first, so id 42 goes in as 42L.
     */
    public static void trackPlayVideo(FeatureVideoInfoResponse response) {
        Maybe<String> label = new Maybe.Some<>(response.title);
        Integer id = response.id;
        Maybe<Long> value = new Maybe.Some<>(id.longValue());
        Bundle params = new Bundle();
        params.putString("category", "Feature Video");
        params.putString("action", "Played");
        label.ifPresent(new ActivityCallbackConsumer(params, 9 - 2));
        value.ifPresent(new NotificationConsumer(params, 9));
        AnalyticsTracker.getInstance().logEvent("play_video", new TrackingEvent(
                Maybe.empty(), Maybe.empty(), params));
    }

    /**
     * Builds but does not send a share event for the feature video category, labelled with the
     * title and carrying no value.
     */
    public static TrackingItem createShareEvent(FeatureVideoInfoResponse response) {
        return new TrackingItem(TrackingCategory.FEATURE_VIDEO, TrackingAction.SHARE,
                new Maybe.Some<>(response.title), Maybe.empty());
    }

    /**
     * Sends "page_view" for the featured-video screen. The page title joins the all_featured_video
     * string and the response title with a hyphen, and the path comes from the ids, so feature 3
     * and video 7 give "/api/v2/features/3/videos/7" after buildUri and getPath. The fragment must
     * be attached, since its activity is read.
     */
    public static void trackPageView(FeatureVideoFragment fragment,
                                     FeatureVideoInfoResponse response) {
        String title = fragment.getString(R.string.all_featured_video) + "-" + response.title;
        AnalyticsTracker.getInstance().logEvent("page_view", CustomParamFactory.createTrackingParams(
                Maybe.of(fragment.getActivity()),
                Maybe.of(fragment.getString(R.string.tracking_native_screen_name_featured_video)),
                Maybe.of(UrlRequester.buildUri(String.format("/api/v2/features/%d/videos/%d",
                        fragment.getFeatureId(), fragment.getVideoId())).getPath()),
                Maybe.of(title), new UserRestorer(fragment.getHostActivity()).restore().isTanimachi()));
    }

    /**
     * Null until the first loadResponse call, then holds the one cached fetch for this fragment's
     * lifetime.
     */
    public final AtomicReference<io.reactivex.rxjava3.core.Single<FeatureVideoInfoResponse>> responseCache = new AtomicReference<>();

    public final int getFeatureId() {
        return (Integer) Maybe.of(getArguments()).map(new IndexFunction(19)).orElse("no feature id");
    }

    public final int getVideoId() {
        return (Integer) Maybe.of(getArguments()).map(new SwitchFunction2(19)).orElse("no video id");
    }

    /**
     * Subscribing starts the shared fetch early, so later blocking hooks find the response cached
     * or in flight; errors reaching this subscriber go to RxJava's ON_ERROR_MISSING handler, which
     * reports them to RxJavaPlugins.
     */
    @SuppressLint("CheckResult")
    @Override
    public final void initPlayer() {
        final io.reactivex.rxjava3.functions.Consumer errorHandler = io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING;
        loadResponse().subscribe(new io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(new SuccessConsumer(8), errorHandler));
    }

    @Override
    public final void releasePlayer() {
    }

    /**
     * Blocks until the response is mapped through SwitchCallback, and any error becomes an empty
     * Maybe. super.getPlayerStream() is evaluated on every call, but its value is returned only
     * when the mapped result is not Maybe.Some.
     */
    @Override
    public final Maybe<VideoErrorHandler> getPlayerStream() {
        final Maybe result = (Maybe) new io.reactivex.rxjava3.internal.operators.single.SingleMap(loadResponse(), new SwitchCallback(this, 3))
                .onErrorReturnItem(Maybe.empty())
                .blockingGet();
        final Maybe<VideoErrorHandler> fallback = super.getPlayerStream();
        return !(result instanceof Maybe.Some) ? fallback : result;
    }

    /**
     * Unlike the other response hooks this does not block; it returns a Single that recovers
     * loadResponse errors with ActionCallbacks before mapping.
     */
    @Override
    public final io.reactivex.rxjava3.core.Single getDataSource() {
        return new io.reactivex.rxjava3.internal.operators.single.SingleMap(
                new io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(loadResponse(), new ActionCallbacks(7)),
                new com.contentful.java.cda.b_2(this, 12));
    }

    // Fetched once and cached; later callers share the same single
    public final io.reactivex.rxjava3.core.Single<FeatureVideoInfoResponse> loadResponse() {
        {
            // Unlocked fast path: once the Single is set, the AtomicReference read returns it
            // without taking the lock.
            final io.reactivex.rxjava3.core.Single<FeatureVideoInfoResponse> result = responseCache.get();
            if (result != null) {
                return result;
            }
        }
        // Second check under the lock, so two racing first callers create only one fetch.
        synchronized (responseCache) {
            final io.reactivex.rxjava3.core.Single<FeatureVideoInfoResponse> cachedResult = responseCache.get();
            if (cachedResult != null) {
                return cachedResult;
            }
            final int featureId = getFeatureId();
            final int videoId = getVideoId();
            // getContext must be non-null here, so the first call has to come after the fragment
            // is attached.
            final io.reactivex.rxjava3.core.Single<FeatureVideoInfoResponse> source = SumoApplication.getComponent(getContext()).fetchFeatureVideo(
                    featureId,
                    videoId
            );
            final List errorTypes = ErrorMapper.ERROR_TYPES;
            final io.reactivex.rxjava3.core.Scheduler scheduler = Singletons.io;
            // SingleCache subscribes to the fetch at most once and replays its outcome to every
            // subscriber, including an error that CallbackDispatcher does not recover from;
            // subscribeOn moves each subscription onto the io scheduler.
            final io.reactivex.rxjava3.core.Single<FeatureVideoInfoResponse> result = new io.reactivex.rxjava3.internal.operators.single.SingleCache(
                    new io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(source, new CallbackDispatcher(17))).subscribeOn(scheduler);
            responseCache.set(result);
            return result;
        }
    }

    @Override
    public final void setFullscreen(boolean isFullscreen) {
    }

    /**
     * The flag is read with default true before PreferenceWriter writes FALSE, so the returned
     * state reflects the preference as it was at this call; the share tooltip message and a fixed
     * true complete the state.
     */
    @Override
    public final MediaControllerViewModel.MediaControllerState getPlaybackState() {
        final Context context = getContext();
        final SharedPreferences prefs = context
                .getSharedPreferences("53ac201b45a57b59a12d0ce69aca6db7c06024456220342eaa983969ae0097ac", Context.MODE_PRIVATE);
        final String key = context.getString(androidx.recyclerview.widget.p_2.c(2));
        final boolean displayTooltip = prefs.getBoolean(key, true);
        PreferenceWriter.putBooleanPreference(context, 2, Boolean.FALSE);
        final String shareMessage = context.getString(R.string.android_feature_share_tooltip_message);
        return new MediaControllerViewModel.MediaControllerState(shareMessage, true, displayTooltip);
    }

    /**
     * Blocks on the cached response mapped through d_2; an error is replaced by MultiFunction's
     * value instead of being thrown.
     */
    @Override
    public final Maybe<String> getVideoIdStream() {
        return (Maybe) new io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn(
                new io.reactivex.rxjava3.internal.operators.single.SingleMap(loadResponse(), new d_2(10)),
                new MultiFunction(4),
                null).blockingGet();
    }

    /**
     * Blocks with no error fallback, so a failed fetch is rethrown by blockingGet to the caller.
     */
    @Override
    public final TrackingItem getPlayerConfig() {
        final io.reactivex.rxjava3.core.Single<TrackingItem> subscription = new io.reactivex.rxjava3.internal.operators.single.SingleMap(loadResponse(), new d_2(11));
        return (TrackingItem) subscription.blockingGet();
    }

    @Override
    @SuppressLint("CheckResult")
    public final void onResume() {
        super.onResume();
        // Subscribes again on each resume; the cached Single reuses the one fetch instead of
        // repeating the request.
        loadResponse().subscribe(new app.billing.CallbackDispatcher(this, 7), new com.contentful.java.cda.rich.CdaRichMiscDispatcher(12));
    }

    @Override
    public final void onViewCreated(final View result, final Bundle savedInstanceState) {
        super.onViewCreated(result, savedInstanceState);
        // findViewById may return null, so Maybe.of skips whichever view the layout lacks; the
        // container is acted on only if it passes the filter.
        Maybe.of(result.findViewById(R.id.title_curtain))
                .ifPresent(new ViewConsumer(1));
        Maybe.of(result.findViewById(R.id.video_container))
                .filter(new SingleArgFunction(23))
                .map(new app.functions.MultiCaseMapper(11))
                .ifPresent(new ValueSink(1));
        result.requestLayout();
    }

    @Override
    public final LifecycleFragment getParentContent() {
        // Blocks like getVideoIdStream; errors are turned into a value by Mapper instead of being
        // thrown.
        return (LifecycleFragment) new io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn(
                new io.reactivex.rxjava3.internal.operators.single.SingleMap(loadResponse(), new ResultMapper(4)),
                new Mapper(8),
                null).blockingGet();
    }
}
