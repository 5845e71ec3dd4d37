/*
 * Carries out the location suggester's calls on top of a geo search service, a device location
 * fetcher, location storage and a store service. Text search and device detection both map the
 * service's addresses into DeliveryLocation values. Each then returns a copy of the caller's state
 * with loading cleared, so no state is kept here between calls. Store lookup, cart fetch and
 * location saving pass their arguments straight to the matching service.
 */
package app.location3

import app.delivery.DeliveryLocation
import app.delivery.DeliveryOutcome
import app.delivery.FullLocation
import app.hex.limitLength
import app.hex.trimText
import app.location.LocationAnalytics
import app.location.LocationStorage
import app.location4.LocationFetcherApi
import kotlinx.collections.immutable.toImmutableList
import store.models.CartDto
import store.models.SearchRequest
import store.models.StoreId
import app.storeapi.StoreApi

internal class LocationSuggesterInteractorImpl(
    private val storeGeoApi: StoreGeoApi,
    private val locationManager: LocationFetcherApi,
    private val locationStorage: LocationStorage,
    private val storeApi: StoreApi
) : LocationSuggesterInteractor {
    override suspend fun fetchSuggestions(currentState: LocationSuggesterState): LocationSuggesterState {
        // The address goes through limitLength(300, ...) and then trimText before the length
        // check, so the check and the search both see the processed text rather than the raw
        // input.
        val address =
            trimText(limitLength(300, currentState.address)).toString()
        // Inputs of two characters or fewer are not searched.
        if (address.length <= 2) {
            // Short input leaves the old suggestions, error and address untouched; only the
            // loading flag is cleared.
            return currentState.copy(loading = false)
        }

        val suggestions =
            storeGeoApi.searchAddresses(address).addresses.map {
                DeliveryLocation(it.value, it.geoLat, it.geoLon, it.withHouse)
            }

        // A completed search clears any earlier error, and an empty result replaces the old
        // suggestions with an empty list instead of keeping them.
        return currentState.copy(loading = false, error = null, suggestions = suggestions.toImmutableList())
    }

    override suspend fun fetchCart(
        merchantId: Int,
        category: String?,
        brand: String?,
        search: String?
    ): CartDto = storeApi.searchStores(SearchRequest(category, brand, search), merchantId)

    override suspend fun detectAddress(currentState: LocationSuggesterState): LocationSuggesterState {
        // With no device location, the address and suggestions stay as they were, the warning
        // becomes DeliveryOutcome.Done and the search bar is enabled again.
        val geoPoint = locationManager.fetchLocation() ?: return currentState.copy(
            loading = false,
            detectLocationLoading = false,
            warning = DeliveryOutcome.Done,
            searchBarEnabled = true
        )

        // Coordinates are passed as decimal strings, longitude first and latitude second.
        val suggestions = storeGeoApi.searchAddressesByGeo(
            geoPoint.longitude.toString(),
            geoPoint.latitude.toString()
        ).addresses.map {
            DeliveryLocation(it.value, it.geoLat, it.geoLon, it.withHouse)
        }.toImmutableList()

        // The first geo match fills the address field; with no match the current address is kept
        // while the suggestions become empty, and the source is marked GEO for analytics.
        return currentState.copy(
            loading = false,
            detectLocationLoading = false,
            address = suggestions.firstOrNull()?.address ?: currentState.address,
            suggestions = suggestions,
            suggestersType = LocationAnalytics.SuggestersType.GEO,
            error = null,
            searchBarEnabled = true
        )
    }

    override suspend fun saveLocation(location: FullLocation) {
        locationStorage.saveLocation(location)
    }

    /**
     * Sends a fixed chain string as the first argument, along with the given lat and lon
     * unchanged.
     */
    override suspend fun fetchStoreId(
        lat: String,
        lon: String,
    ): StoreId = storeGeoApi.findStores(
        "perekrestok",
        lat,
        lon
    )
}

/**
 * The location suggester's calls (LocationSuggesterStore delegates to it): address suggestions
 * for the typed text or the device location, the store serving a point, the cart in that store,
 * and saving the chosen location.
 */
interface LocationSuggesterInteractor {

    suspend fun fetchSuggestions(currentState: LocationSuggesterState): LocationSuggesterState

    suspend fun fetchCart(merchantId: Int, category: String?, brand: String?, search: String?): CartDto

    suspend fun detectAddress(currentState: LocationSuggesterState): LocationSuggesterState

    suspend fun saveLocation(location: FullLocation)

    suspend fun fetchStoreId(lat: String, lon: String): StoreId
}
