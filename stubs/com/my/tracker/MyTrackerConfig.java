// Stand-in for the MyTracker SDK, which no registry here serves: events are kept and logged on this device, nothing is sent.
package com.my.tracker;

/** Tracker settings, set before initTracker. */
public final class MyTrackerConfig {
    private int launchTimeout;
    private int bufferingPeriod;

    public int getLaunchTimeout() {
        return launchTimeout;
    }

    public MyTrackerConfig setLaunchTimeout(int seconds) {
        launchTimeout = seconds;
        return this;
    }

    public int getBufferingPeriod() {
        return bufferingPeriod;
    }

    public MyTrackerConfig setBufferingPeriod(int seconds) {
        bufferingPeriod = seconds;
        return this;
    }
}
