/*
 * Singleton no-argument function that returns a new TimerStatus on every call.
 */
package app.ui.layout

object TimerStatusFactory : () -> TimerStatus {
    override fun invoke(): TimerStatus = TimerStatus()
}
