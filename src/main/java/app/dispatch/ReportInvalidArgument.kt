/*
 * Reports an invalid-argument exception through the error reporter, attaching the analytics body
 * under the given text.
 */
package app.dispatch

import app.analytics2.ErrorReporter
import app.analytics4.AnalyticsBody

fun reportInvalidArgument(
    text: String,
    analyticsBody: AnalyticsBody,
    errorReporter: ErrorReporter,
    exception: IllegalArgumentException
) {
    // The text becomes the only map key, so each report carries exactly one extra entry.
    errorReporter.reportError(exception, mapOf(text to analyticsBody))
}
