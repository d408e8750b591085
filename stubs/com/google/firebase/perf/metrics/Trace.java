// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which is not
// served here: nothing is measured or sent; a trace only keeps its metrics.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

/** A named measurement with counters. */
public class Trace {

    private final String name;
    private final Map<String, Long> metrics = new HashMap<>();

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public String getName() {
        return name;
    }

    public synchronized void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }
}
