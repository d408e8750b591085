package app.ui.fragment;

import android.content.Context;

import app.callbacks.ContextAttachListener;
import app.callbacks.LifecycleActivity;

/**
 * Verifies that the attached context is a {@link LifecycleActivity}.
 */
public final class BaseActivityChecker implements ContextAttachListener {

    @Override
    public void attach(Context context) {
        // Throws on attach to any other context, so code that needs a LifecycleActivity host fails
        // at once.
        if (!(context instanceof LifecycleActivity)) {
            throw new RuntimeException("use from BaseActivity");
        }
    }
}
