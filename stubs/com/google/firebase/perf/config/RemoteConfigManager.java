// Stand-in for Firebase Performance Monitoring, which no registry here serves: nothing is measured or sent.
package com.google.firebase.perf.config;

/** Holder of the remotely fetched monitoring settings; none are fetched here. */
public final class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
