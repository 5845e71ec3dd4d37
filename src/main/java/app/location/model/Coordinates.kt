package app.location.model

/**
 * A device location fix in degrees.
 */
data class Coordinates(
    val latitude: Double,
    val longitude: Double,
)
