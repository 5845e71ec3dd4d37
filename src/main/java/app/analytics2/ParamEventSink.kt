package app.analytics2

/** The type AnalyticsModule binds ParamEventTracker to; nothing calls members on it. */
interface ParamEventSink
