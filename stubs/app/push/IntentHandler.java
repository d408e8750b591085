// Stand-in for Firebase Cloud Messaging's intent handler (com.google.firebase:firebase-messaging),
// which is not served here: what handles a push intent once its task completes.
package app.push;

import android.content.Intent;

/** Handles one push intent. */
public interface IntentHandler {
    /** The request code of the pending intents that deliver pushes. */
    int REQUEST_CODE = 0;

    void handle(Intent intent);
}
