/*
 * Forwards successful onboarding login events to the adapters under FD_ONBOARDING_LOGIN. Failed
 * ones go to reportInvalidArgument with the error reporter instead.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsEvent2
import app.dispatch.reportInvalidArgument

class OnboardingEventTracker(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter,
) : OnboardingTracker2, EventSender {

    override fun trackOnboardingLogin(event: OnboardingTracker2.LoginEvent) {
        when (event.isSuccess) {
            true -> dispatch(
                title = AnalyticsEvent2.FD_ONBOARDING_LOGIN,
                body = event.body,
                adapters = adapters
            )
            false -> if (!event.isSuccess) {
                // A failed login is not dispatched. The event's string form and its body go to the
                // reporter along with an IllegalArgumentException.
                reportInvalidArgument(
                    event.toString(),
                    event.body,
                    nonFatalCrashlytics,
                    IllegalArgumentException("Invalid params $event"),
                )
            }
        }
    }
}
