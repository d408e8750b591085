// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which is not
// served here: nothing is measured or sent; this class only keeps time.
package com.google.firebase.perf.util;

import android.os.SystemClock;

/** A stopwatch: the wall-clock time it was (re)started and the time elapsed since then. */
public class Timer {

    private long wallClockMicros;
    private long elapsedRealtimeMicros;

    public Timer() {
        reset();
    }

    /** Starts again from now. */
    public void reset() {
        wallClockMicros = System.currentTimeMillis() * 1000L;
        elapsedRealtimeMicros = SystemClock.elapsedRealtime() * 1000L;
    }

    /** The wall-clock time of the start, in microseconds. */
    public long getMicros() {
        return wallClockMicros;
    }

    /** Microseconds since the start. */
    public long getDurationMicros() {
        return SystemClock.elapsedRealtime() * 1000L - elapsedRealtimeMicros;
    }

    /** The wall-clock time now, in microseconds, as measured from the start. */
    public long getCurrentTimestampMicros() {
        return wallClockMicros + getDurationMicros();
    }
}
