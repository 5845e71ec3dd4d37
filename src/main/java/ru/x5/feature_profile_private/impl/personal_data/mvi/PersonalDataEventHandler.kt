/*
 * Translates personal-data screen events into effects: Load becomes a store action, EditField logs
 * a click with the field's text form and opens the editor route for that field, and Back pops the
 * navigation stack.
 */
package ru.x5.feature_profile_private.impl.personal_data.mvi

import navigation.Navigator
import navigation.Routes
import profileanalytics.ProfileAnalytics

fun PersonalDataEvent.handle(profileStore: PersonalDataStore, profileAnalytics: ProfileAnalytics) {
    when (this) {
        is PersonalDataEvent.Load -> {
            profileStore.sendAction(PersonalDataAction.Load)
        }
        is PersonalDataEvent.EditField -> {
            profileAnalytics.track(ProfileAnalytics.Event.PersonalDataFieldClick(field.toString()))
            Navigator.navigate(Routes.EditPersonalData.createRoute(field))
        }
        PersonalDataEvent.Back -> {
            Navigator.popBackStack()
        }
    }
}
