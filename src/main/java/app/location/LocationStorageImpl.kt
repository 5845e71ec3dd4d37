/*
 * Keeps the delivery location and store id in a private SharedPreferences file and mirrors them in
 * a `StateFlow` that observers get from `getState`. The flow starts from whatever `loadLocation`
 * finds on disk when the object is built. `saveLocation` updates the flow first and then writes
 * all five keys. `clearLocation` removes the address fields but keeps the store id.
 */
package app.location

import android.content.Context
import androidx.core.content.edit
import app.delivery.DeliveryLocation
import app.delivery.FullLocation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

private const val SHARED_PREFS_KEY = "location_storage"

private const val KEY_ADDRESS = "address"
private const val KEY_LAT = "lat"
private const val KEY_LON = "lon"
private const val KEY_WITH_HOUSE = "with_house"
private const val KEY_STORE_ID = "store_id"

internal class LocationStorageImpl(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) : LocationStorage {

    private val sharedPreferences = context.getSharedPreferences(
        SHARED_PREFS_KEY,
        Context.MODE_PRIVATE
    )

    /**
     * The initial disk read runs on the constructing thread, not on `ioDispatcher`.
     */
    private val state: MutableStateFlow<FullLocation?> =
        MutableStateFlow(loadLocation())

    /**
     * Reads the preferences again on `ioDispatcher` rather than returning the flow's current
     * value.
     */
    override suspend fun getLocation(): FullLocation? {
        return withContext(ioDispatcher) {
            loadLocation()
        }
    }

    /**
     * Collectors see the new value before the write. With no delivery location, the three strings
     * are written as null, which SharedPreferences treats as removal, and `withHouse` is stored as
     * true.
     */
    override suspend fun saveLocation(location: FullLocation) {
        state.value = location
        sharedPreferences.edit {
            putString(KEY_ADDRESS, location.deliveryLocation?.address)
            putString(KEY_LAT, location.deliveryLocation?.lat)
            putString(KEY_LON, location.deliveryLocation?.lon)
            putBoolean(KEY_WITH_HOUSE, location.deliveryLocation?.withHouse ?: true)
            putInt(KEY_STORE_ID, location.storeId)
        }
    }

    override fun getState(): StateFlow<FullLocation?> = state

    /**
     * The flow changes only when a location is held: it becomes a location carrying just the store
     * id. A null state stays null. The store id key stays on disk, but `loadLocation` will return
     * null because the address is gone.
     */
    override suspend fun clearLocation() {
        state.value?.apply {
            state.value = FullLocation(storeId = storeId)
        }
        sharedPreferences.edit {
            remove(KEY_ADDRESS)
            remove(KEY_LAT)
            remove(KEY_LON)
            remove(KEY_WITH_HOUSE)
        }
    }

    /**
     * Returns null unless address, latitude and longitude are all present and the store id is not
     * -1. A missing `withHouse` reads as false.
     */
    private fun loadLocation(): FullLocation? {
        val withHouse: Boolean = sharedPreferences.getBoolean(KEY_WITH_HOUSE, false)
        val address: String? = sharedPreferences.getString(KEY_ADDRESS, null)
        val lat: String? = sharedPreferences.getString(KEY_LAT, null)
        val lon: String? = sharedPreferences.getString(KEY_LON, null)
        val storeId: Int =
            sharedPreferences.getInt(KEY_STORE_ID, -1)
        return if (!hasCoordinates(address, lat, lon) || storeId == -1) {
            null
        } else {
            FullLocation(
                deliveryLocation = DeliveryLocation(
                    address = requireNotNull(address),
                    lat = requireNotNull(lat),
                    lon = requireNotNull(lon),
                    withHouse = withHouse,
                ),
                storeId = storeId,
            )
        }
    }

    private fun hasCoordinates(address: String?, lat: String?, lon: String?) =
        address != null && lat != null && lon != null

}
