/*
 * Converts a PlayableLimitation from a feature video response into a VideoErrorHandler of type
 * PLAYABLE_LIMITATION that carries the limitation's message and the host activity of the given
 * FeatureVideoFragment. The fragment serves only to reach that activity when apply runs.
 */
package jp.lanvavex.sumo.app.contents.feature;

import app.video.VideoErrorHandler;

import jp.lanvavex.sumo.app.contents.parts.video.VideoErrorType;

import app.functions.UnaryFunction;

import org.slf4j.Logger;

import app.dispatch.Maybe;
import dispatch.ValueFunction;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleFragment;

public final class LimitationErrorMapper implements UnaryFunction<FeatureVideoInfoResponse.PlayableLimitation, VideoErrorHandler> {

    public final FeatureVideoFragment fragment;

    public LimitationErrorMapper(final FeatureVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final VideoErrorHandler apply(FeatureVideoInfoResponse.PlayableLimitation t) {
        Logger logger = FeatureVideoFragment.logger;
        LifecycleFragment host = fragment;
        VideoErrorType type = VideoErrorType.PLAYABLE_LIMITATION;
        String message = t.message;
        LifecycleActivity activity = host.getHostActivity();
        // When message is null the Maybe is empty, and or supplies the value from ValueFunction
        // instead.
        return new VideoErrorHandler(type, Maybe.of(message).or(new ValueFunction(message, 0)), activity);
    }
}
