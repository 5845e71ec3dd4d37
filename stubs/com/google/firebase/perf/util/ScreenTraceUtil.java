// Stand-in for Firebase Performance Monitoring, which no registry here serves: nothing is measured or sent.
package com.google.firebase.perf.util;

import com.google.firebase.perf.metrics.FrameMetricsCalculator.PerfFrameMetrics;
import com.google.firebase.perf.metrics.Trace;

/** Adds frame counters to a screen trace. */
public class ScreenTraceUtil {
    private ScreenTraceUtil() {
    }

    public static Trace addFrameCounters(Trace trace, PerfFrameMetrics frameMetrics) {
        return trace;
    }
}
