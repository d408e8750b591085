// Stand-in for Firebase common's library-version component (firebase-common is not served): only
// the extractor interface that a library case of CdaRichFunctionDispatcher implements.
package platform;

import android.content.Context;

/** A library's version as read from the app's context. */
public final class LibraryVersion {
    private LibraryVersion() {
    }

    /** Reads a version string from the context. */
    public interface Extractor {
        String extract(Context context);
    }
}
