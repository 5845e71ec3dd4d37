/*
 * Holds the location suggester screen state: loading flags, error and warning, the typed address,
 * its suggestions and their source, and the search bar and success flags. The interactor returns
 * updated copies of it.
 */
package app.location3

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.delivery.DeliveryLocation
import app.delivery.DeliveryOutcome
import app.delivery.DeliveryState
import app.location.LocationAnalytics
import app.ui4.MviState

data class LocationSuggesterState(
    val loading: Boolean = false,
    val detectLocationLoading: Boolean = false,
    val error: DeliveryState? = null,
    val warning: DeliveryOutcome? = null,
    val address: String = "",
    val suggestions: ImmutableList<DeliveryLocation> = persistentListOf(),
    val suggestersType: LocationAnalytics.SuggestersType = LocationAnalytics.SuggestersType.INPUT,
    val searchBarEnabled: Boolean = true,
    val isSuccess: Boolean = false
) : MviState
