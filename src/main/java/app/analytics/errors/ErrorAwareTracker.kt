package app.analytics.errors

import app.analytics2.ErrorReporter
import app.analytics2.EventSender
import app.analytics3.AnalyticsTracker

/** Built by AnalyticsModule with the shared adapter list and the non-fatal reporter. */
class ErrorAwareTracker(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter,
) : TrackerContract, EventSender
