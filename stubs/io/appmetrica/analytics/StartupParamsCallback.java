// Stand-in for the AppMetrica SDK, which no registry here serves: events are kept and logged on this device, nothing is sent.
package io.appmetrica.analytics;

/** Told the answer of AppMetrica.requestStartupParams. */
public interface StartupParamsCallback {
    void onReceive(Result result);

    void onRequestError(Reason reason, Result result);

    /** The identifiers known to the reporter. */
    final class Result {
        public final String uuid;

        public Result(String uuid) {
            this.uuid = uuid;
        }
    }

    /** Why startup parameters could not be had. */
    final class Reason {
        public static final Reason UNKNOWN = new Reason("UNKNOWN");

        public final String value;

        public Reason(String value) {
            this.value = value;
        }
    }
}
