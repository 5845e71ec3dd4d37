// Stand-in for Firebase Performance Monitoring, which no registry here serves: nothing is measured or sent.
package com.google.firebase.perf.session;

/** Keeper of the current monitoring session; no session is recorded here. */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
