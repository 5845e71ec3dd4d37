// Stand-in for Firebase Performance Monitoring, which no registry here serves: nothing is measured or sent.
package com.google.firebase.perf.metrics;

/** Frame counts of a screen trace. */
public class FrameMetricsCalculator {
    public static class PerfFrameMetrics {
        private final int totalFrames;
        private final int slowFrames;
        private final int frozenFrames;

        public PerfFrameMetrics(int totalFrames, int slowFrames, int frozenFrames) {
            this.totalFrames = totalFrames;
            this.slowFrames = slowFrames;
            this.frozenFrames = frozenFrames;
        }

        public int getTotalFrames() {
            return totalFrames;
        }

        public int getSlowFrames() {
            return slowFrames;
        }

        public int getFrozenFrames() {
            return frozenFrames;
        }
    }
}
