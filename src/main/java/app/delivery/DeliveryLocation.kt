/*
 * Holds a delivery address with coordinates kept as text strings.
 */
package app.delivery

data class DeliveryLocation(
    val address: String,
    val lat: String,
    val lon: String,
    val withHouse: Boolean
)
