// Stand-in for the MyTracker SDK, which no registry here serves: events are kept and logged on this device, nothing is sent.
package com.my.tracker;

/** The attribution of an install: the deep link it came with. */
public final class MyTrackerAttribution {
    public final String deeplink;

    public MyTrackerAttribution(String deeplink) {
        this.deeplink = deeplink;
    }
}
