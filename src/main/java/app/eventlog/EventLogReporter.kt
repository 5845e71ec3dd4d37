package app.eventlog

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Hands values, routes, exceptions and the user id to Firebase Crashlytics. */
class EventLogReporter : EventLogger {
    private val crashlytics: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    override fun logValue(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }

    override fun logRoute(route: String) {
        crashlytics.log(route)
    }

    // The params go along as custom keys, so they are attached to the recorded exception.
    fun logException(throwable: Throwable, params: Map<String, Any?>) {
        params.forEach { (key, value) -> crashlytics.setCustomKey(key, value.toString()) }
        crashlytics.recordException(throwable)
    }

    // Null clears the id.
    fun logUserId(value: String?) {
        crashlytics.setUserId(value ?: "")
    }
}
