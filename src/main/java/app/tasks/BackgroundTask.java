/*
 * Packs three jobs into one Runnable. kind picks the job, and first and second carry its two
 * inputs, cast in run() to the types that job expects. A mismatched kind and inputs fail with
 * ClassCastException only when run() executes, not at construction.
 */
package app.tasks;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.a2_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import app.async.CallbackFuture;
import app.futures.ValueFuture;
import app.gauges.GaugeSampler;
import app.metrics.GaugeReading;

import com.google.firebase.perf.util.Timer;

import java.util.Random;
import java.util.concurrent.Callable;

public final class BackgroundTask implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    public final Object first;
    public final Object second;

    public BackgroundTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                final ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) first;
                final Context context = (Context) second;
                initializer.getClass();
                // On API 28 and later, createAsync gives a main-thread handler whose messages are
                // not held back by synchronization barriers. Older versions get a plain
                // main-thread handler.
                boolean isApi28 = Build.VERSION.SDK_INT >= 28;
                Handler handler = null;
                if (isApi28) {
                    handler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                final int delayMs = 5000;
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the job fires between
                // 5000 and 5999 ms after posting.
                final int jitterBound = Math.max(1000, 1);
                handler.postDelayed(new a2_2(context, 3), delayMs + new Random().nextInt(jitterBound));
                break;
            }
            case 2: {
                final Callable callable = (Callable) first;
                final CallbackFuture.Callback callback = (CallbackFuture.Callback) second;
                // Any exception thrown by call() goes to the callback's setException instead of
                // escaping run().
                try {
                    final Object result = callable.call();
                    // The callback must be a CallbackImpl; its this$0 is the future this result
                    // completes.
                    final CallbackFuture future = ((CallbackFuture.CallbackImpl) callback).this$0;
                    // A null result is stored as the sentinel value.
                    final Object value = result == null ? ValueFuture.NULL_VALUE : result;
                    // casValue succeeds only while the future's value is still null. If another
                    // path set it first, this result is dropped and complete is not called a
                    // second time.
                    if (ValueFuture.ATOMIC_HELPER.casValue(future, null, value)) {
                        ValueFuture.complete(future);
                    }
                } catch (Exception ex) {
                    ((CallbackFuture.CallbackImpl) callback).setException(ex);
                }
                break;
            }
            default: {
                final GaugeSampler sampler = (GaugeSampler) first;
                final Timer timer = (Timer) second;
                final GaugeReading reading = sampler.sample(timer);
                // sample may return null, and then nothing is added to readings.
                if (reading != null) {
                    sampler.readings.add(reading);
                }
                break;
            }
        }
    }
}
