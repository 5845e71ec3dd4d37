package app.analytics2

import app.analytics3.AnalyticsTracker

/** Built by AnalyticsModule with the shared adapter list and the non-fatal reporter. */
class SessionEventTracker(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter,
) : SessionEvent, EventSender
