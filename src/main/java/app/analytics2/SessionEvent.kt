package app.analytics2

/** The type AnalyticsModule binds SessionEventTracker to; nothing calls members on it. */
interface SessionEvent
