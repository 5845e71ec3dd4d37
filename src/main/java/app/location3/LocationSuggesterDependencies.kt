/*
 * Bundles the location storage, text-field update callback, address listener and analytics that
 * the location suggester is built from.
 */
package app.location3

import app.location.LocationAnalytics
import app.location.LocationStorage
import app.location2.AddressListener

class LocationSuggesterDependencies(
    val locationStorage: LocationStorage,
    val updateTextFieldValue: Function1<Any?, Any?>,
    val locationSuggesterRouter: AddressListener,
    val locationAnalytics: LocationAnalytics
)
