/*
 * Runs work chosen by kind on its target. Only kind 3 is handled, and it needs the target to be a
 * Context; any other kind throws IllegalStateException.
 */
package androidx.appcompat.widget;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * Runnables picked by kind. Kind 3 writes the app's startup profile for the given context on a
 * background thread.
 */
public final class a2_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a2_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                final Context context = (Context) target;
                // The write runs on a new thread, so run returns as soon as that thread starts.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ProfileInstaller.writeProfile(context);
                    }
                }, "profile-writer").start();
                break;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
