/*
 * Lists every action the location suggester accepts in one sealed hierarchy, so a when over it can
 * be exhaustive. Triggers without a payload are singletons, while results and user input carry
 * their value.
 */
package ru.fendatra.feature_location.location_suggester.mvi

import location.LocationError
import location.LocationWarning
import location.Suggestion
import app.ui4.MviAction
import suggester.LocationSuggesterState

sealed class LocationSuggesterAction: MviAction {
    object Load : LocationSuggesterAction()
    class Data(val data: LocationSuggesterState) : LocationSuggesterAction()
    class Error(val error: LocationError) : LocationSuggesterAction()
    /**
     * Warning and Error are separate types, and each has its own clearing action below.
     */
    class Warning(val warning: LocationWarning): LocationSuggesterAction()
    class SelectSuggestion(val suggestion: Suggestion): LocationSuggesterAction()
    class EditAddress(val address: String) : LocationSuggesterAction()
    object DetectAddress : LocationSuggesterAction()
    object ClearWarning : LocationSuggesterAction()
    object ClearError: LocationSuggesterAction()

}
