/*
 * Bundles a video error type, an optional message and the activity context. VideoStateConsumer
 * turns these into a displayed message. It first looks up a string resource in ERROR_MESSAGES and
 * falls back to messageSource when the type has no entry.
 */
package app.video;

import app.functions.Pair;
import android.content.Context;
import app.callbacks.LifecycleActivity;
import app.dispatch.LinkedKeyMap;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.video.VideoErrorType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VideoErrorHandler
{

    public static final Logger                                           LOGGER            = LoggerFactory.getLogger(VideoErrorHandler.class);


    /**
     * The map is built from four type-to-resource pairs in the order listed. An error type absent
     * from it yields a lookup result that is not Maybe.Some.
     */
    public static final LinkedKeyMap<VideoErrorType,Integer>             ERROR_MESSAGES    = LinkedKeyMap
        .fromIterable(Observable.of(new Pair[]{
            new Pair(VideoErrorType.TOKEN_EXPIRATION, R.string.android_video_error_token_expiration),
            new Pair(VideoErrorType.IO_ERROR, R.string.android_video_error_io),
            new Pair(VideoErrorType.UNKNOWN_ERROR, R.string.android_video_error_unknown),
            new Pair(VideoErrorType.NO_VIDEO_INFO, R.string.android_video_error_no_info)
        }));


    public final VideoErrorType errorType;

    public final Maybe<String>     messageSource;

    /**
     * The constructor accepts a LifecycleActivity and stores it as a plain Context.
     */
    public final Context           context;


    public VideoErrorHandler(final VideoErrorType et, final Maybe<String> ms, LifecycleActivity context)
    {
        this.errorType      = et;
        this.messageSource  = ms;
        this.context        = context;
    }
}
