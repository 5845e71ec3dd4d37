package app.analytics2

/** The type AnalyticsModule binds TimedEventLogger to; nothing calls members on it. */
interface TimedEventTracker
