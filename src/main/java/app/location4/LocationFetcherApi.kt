package app.location4

import app.location.model.Coordinates

/**
 * Gives the device's current location once, or null when none is available.
 */
interface LocationFetcherApi {
    suspend fun fetchLocation(): Coordinates?
}
