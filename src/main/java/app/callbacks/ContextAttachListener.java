package app.callbacks;

import android.content.Context;

/**
 * Told the context a fragment is attached to.
 */
public interface ContextAttachListener {
    void attach(Context context);
}
