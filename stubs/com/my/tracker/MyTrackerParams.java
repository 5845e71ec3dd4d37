// Stand-in for the MyTracker SDK, which no registry here serves: events are kept and logged on this device, nothing is sent.
package com.my.tracker;

/** Parameters sent along with tracked events. */
public final class MyTrackerParams {
    private volatile String customUserId;

    public String getCustomUserId() {
        return customUserId;
    }

    public MyTrackerParams setCustomUserId(String customUserId) {
        this.customUserId = customUserId;
        return this;
    }
}
