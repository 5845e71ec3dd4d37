// Stand-in for Firebase Performance Monitoring, which no registry here serves: a trace's duration is logged on this device, nothing is sent.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

/** A named timed span; stop() logs how long it ran. */
public class Trace {
    private static final String TAG = "PerfTrace";

    private final String name;
    private long startMs = -1;
    private long stopMs = -1;

    public Trace(String name) {
        this.name = name;
    }

    /** The form screen traces use; the transport, clock, app state monitor and gauges are unused here. */
    public Trace(String name, com.google.firebase.perf.transport.TransportManager transportManager,
            com.google.firebase.perf.util.Clock clock,
            com.google.firebase.perf.application.AppStateMonitor appStateMonitor,
            com.google.firebase.perf.session.gauges.GaugeManager gaugeManager) {
        this(name);
    }

    public String getName() {
        return name;
    }

    public synchronized void start() {
        if (startMs >= 0) return;
        startMs = SystemClock.elapsedRealtime();
    }

    public synchronized void stop() {
        if (startMs < 0 || stopMs >= 0) return;
        stopMs = SystemClock.elapsedRealtime();
        Log.d(TAG, "trace " + name + ": " + (stopMs - startMs) + " ms");
    }
}
