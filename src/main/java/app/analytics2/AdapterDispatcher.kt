package app.analytics2

/** The trackers' event sender under the name AuthEventTracker and ScreenViewTracker implement. */
typealias AdapterDispatcher = EventSender
