package app.analytics.errors

/** The type AnalyticsModule binds ErrorAwareTracker to; nothing calls members on it. */
interface TrackerContract
