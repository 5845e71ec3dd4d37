/*
 * Either the Empty singleton or a Failure carrying its message.
 */
package app.delivery

sealed class DeliveryState {
    object Empty : DeliveryState()
    class Failure(val errorMessage: String) : DeliveryState()
}
