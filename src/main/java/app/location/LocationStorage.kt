package app.location

import app.delivery.FullLocation
import kotlinx.coroutines.flow.StateFlow

/**
 * The user's delivery location and selected store (LocationStorageImpl keeps it in
 * SharedPreferences).
 */
interface LocationStorage {

    suspend fun getLocation(): FullLocation?

    suspend fun saveLocation(location: FullLocation)

    fun getState(): StateFlow<FullLocation?>

    suspend fun clearLocation()
}
