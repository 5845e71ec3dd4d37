/*
 * Actions reduced by the location suggester store. Load, EditAddress, DetectAddress and
 * SelectSuggestion start background work. Data, Error and Warning carry results back, and Data
 * replaces the whole state. ClearError and ClearWarning each reset one field.
 */
package ru.x5.feature_location.location_suggester.mvi

import app.delivery.DeliveryLocation
import app.delivery.DeliveryOutcome
import app.delivery.DeliveryState
import app.location3.LocationSuggesterState
import app.ui4.MviAction

sealed class LocationSuggesterAction: MviAction {
    object Load: LocationSuggesterAction()
    class Data(val state: LocationSuggesterState): LocationSuggesterAction()
    class Error(val error: DeliveryState): LocationSuggesterAction()
    class EditAddress(val address: String): LocationSuggesterAction()
    object ClearError: LocationSuggesterAction()
    object DetectAddress: LocationSuggesterAction()
    class SelectSuggestion(val suggestion: DeliveryLocation): LocationSuggesterAction()
    class Warning(val warning: DeliveryOutcome): LocationSuggesterAction()
    object ClearWarning: LocationSuggesterAction()
}
