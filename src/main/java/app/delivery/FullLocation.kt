/*
 * Pairs store id with optional delivery location, null by default.
 */
package app.delivery

data class FullLocation(val deliveryLocation: DeliveryLocation? = null, val storeId: Int)
