package store.models

import kotlinx.serialization.Serializable

/**
 * The delivery point sent with StoreApi.searchStores to get the user's cart in the store chosen for
 * it (LocationSuggesterInteractorImpl passes the chosen suggestion's lat, lon and address; field
 * names as in CartDto, which returns them).
 */
@Serializable
data class SearchRequest(
    val lat: String?,
    val lon: String?,
    val address: String?,
)
