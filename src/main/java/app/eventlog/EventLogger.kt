package app.eventlog

/** Writes key/value entries and visited routes to the crash report log. */
interface EventLogger {
    fun logValue(key: String, value: String)

    fun logRoute(route: String)
}
