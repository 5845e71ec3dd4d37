// Stand-in for Firebase Performance Monitoring, which no registry here serves: nothing is measured or sent.
package com.google.firebase.perf.application;

/** Tracks the app's foreground state; nothing is tracked here. */
public class AppStateMonitor {
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    private AppStateMonitor() {
    }

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }
}
