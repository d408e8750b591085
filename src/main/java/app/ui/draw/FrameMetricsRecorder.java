/*
 * Copies a FrameCounts snapshot into a Firebase Performance trace as custom metrics.
 */
package app.ui.draw;

import app.logging.Logger2;

import com.google.firebase.perf.metrics.Trace;

import metrics.FrameCounts;

public final class FrameMetricsRecorder {
    public static final Logger2 logger = Logger2.getInstance();

    /**
     * 将帧统计中大于零的总帧数、慢帧数和冻结帧数写入跟踪
     *
     * @param tracer     性能跟踪器
     * @param counters   帧统计
     */
    public static void putFrameCounters(Trace tracer, FrameCounts counters) {
        int total = counters.totalFrames;
        // Zero counts are not written, so a trace with no slow or frozen frames has no metric
        // under those keys.
        if (total > 0) {
            tracer.putMetric("_fr_tot", total);
        }
        int slow = counters.slowFrames;
        if (slow > 0) {
            tracer.putMetric("_fr_slo", slow);
        }
        int frozen = counters.frozenFrames;
        if (frozen > 0) {
            tracer.putMetric("_fr_fzn", frozen);
        }

        String name = tracer.getName();
        logger.logEmpty();
    }
}
