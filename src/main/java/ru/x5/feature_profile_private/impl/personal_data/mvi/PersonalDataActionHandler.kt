package ru.x5.feature_profile_private.impl.personal_data.mvi

import app.navigation2.NavDispatcher
import app.navigation2.Route

/**
 * Routes the personal-data screen's actions: the action the screen sends when it opens loads the
 * profile, the info click opens the edit sheet for that user, back leaves the screen.
 */
fun handlePersonalDataAction(action: PersonalDataAction2, store: PersonalDataStore, navigator: NavDispatcher) {
    when (action) {
        is PersonalDataAction2.OnPersonalDataClose -> store.dispatch(PersonalDataAction.Load)
        is PersonalDataAction2.OnPersonalDataInfoClick -> navigator.navigate(Route.EditPersonalData.buildPath(action.userId()))
        is PersonalDataAction2.OnPersonalDataBack -> navigator.popBackStack()
        else -> Unit
    }
}
