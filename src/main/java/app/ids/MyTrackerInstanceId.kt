package app.ids

/**
 * The MyTracker instance id, as AnalyticsInitializer stores it.
 */
@JvmInline
value class MyTrackerInstanceId(val value: String)
