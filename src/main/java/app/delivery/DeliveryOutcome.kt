/*
 * Closed set of two data-free singleton outcomes: Idle and Done.
 */
package app.delivery

sealed class DeliveryOutcome {
    object Idle : DeliveryOutcome()
    object Done : DeliveryOutcome()
}
