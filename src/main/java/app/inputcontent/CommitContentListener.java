package app.inputcontent;

import android.os.Bundle;

/** Receives content (an image, say) that the keyboard commits into a view. */
public interface CommitContentListener {
    /** True when the content was taken. */
    boolean handleCommit(InputContentInfoCompat info, int flags, Bundle options);
}
