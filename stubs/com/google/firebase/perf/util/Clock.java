// Stand-in for Firebase Performance Monitoring, which no registry here serves: nothing is measured or sent.
package com.google.firebase.perf.util;

/** Time source of traces. */
public class Clock {
    public Clock() {
    }
}
