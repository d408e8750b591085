package options;

import app.functions.Thunk;

/**
 * A Thunk handed to VideoSourceSupplier as the source of the video to play.
 */
public interface ThunkImpl extends Thunk {
}
