// Stand-in for Firebase Performance Monitoring, which no registry here serves: nothing is measured or sent.
package com.google.firebase.perf.application;

import android.app.Activity;
import com.google.firebase.perf.metrics.FrameMetricsCalculator.PerfFrameMetrics;
import com.google.firebase.perf.util.Optional;

/** Records an activity's frame metrics between start() and stop(); no frames are recorded here, so stop() gives no metrics. */
public class FrameMetricsRecorder {
    private final Activity activity;

    public FrameMetricsRecorder(Activity activity) {
        this.activity = activity;
    }

    public void start() {
    }

    public Optional<PerfFrameMetrics> stop() {
        return Optional.absent();
    }
}
