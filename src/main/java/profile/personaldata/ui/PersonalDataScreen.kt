/*
 * Draws the personal-data screen. It gets a PersonalDataStore from Koin, configured with a state
 * logger, and routes view actions through handlePersonalDataAction together with NavDispatcher. It
 * renders PersonalDataView from the collected state and shows an error snackbar for each event on
 * the store's error flow. Screen tracking waits until the state carries an id.
 */
package profile.personaldata.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.snackbar.GlobalSnackbarState
import app.snackbar.LocalGlobalSnackbarDelegate
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType
import app.ui4.DefaultStateLogger
import app.core3.TrackScreen
import app.navigation2.NavDispatcher
import app.screens.Screen
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import personaldata.PersonalDataState
import app.profile.ui.PersonalDataView
import ru.x5.feature_profile_private.impl.personal_data.mvi.PersonalDataAction2
import ru.x5.feature_profile_private.impl.personal_data.mvi.PersonalDataStore
import ru.x5.feature_profile_private.impl.personal_data.mvi.handlePersonalDataAction
import ru.x5.food.R

object PersonalDataScreen {

    /**
     * The state-to-text lambda is remembered, so one instance is reused across recompositions, and
     * it is given to DefaultStateLogger as mapToModel. parametersOf passes the logger as the
     * store's injection parameter. As with any ViewModel, the store is created once for its owner,
     * and later lookups return that same instance. onAction is keyed on store and navigator, so
     * PersonalDataView gets the same callback until one of them changes.
     */
    val screenContent: @Composable (NavBackStackEntry) -> Unit = { bsEntry ->
        val navigator = NavDispatcher
        val stateToString = remember {
            { state: PersonalDataState ->
                // string form of the state with the entered data fields cleared
                state.copy(
                    firstName = null,
                    lastName = null,
                    birthday = null,
                    phone = null,
                    email = null,
                    gender = null,
                ).toString()
            }
        }
        val storeConfig = DefaultStateLogger(mapToModel = stateToString)
        val parameters = remember(storeConfig) { { parametersOf(storeConfig) } }
        val store = koinViewModel<PersonalDataStore>(parameters = parameters)
        val onAction: (PersonalDataAction2) -> Unit = remember(store, navigator) {
            { handlePersonalDataAction(it, store, navigator) }
        }
        val state = store.state.collectAsState().value
        state.id?.let {
            // Runs only once the state has an id, and the route reported is that id as text.
            TrackScreen(analyticsScreen = Screen.PERSONAL_DATA_SCREEN, route = state.id.toString())
        }
        PersonalDataView(state, onAction)
        val snackbarDelegate = LocalGlobalSnackbarDelegate.current
        val errorMessage = stringResource(R.string.error_default)
        // A failed load's error (the store's errorFlow) shows as an error snackbar.
        LaunchedEffect(store) {
            // Keyed on store, so collection restarts only when the store changes. The message
            // shown is the one captured when the effect started.
            store.errorFlow.eventFlow.collect {
                // Every event is shown the same way: its payload is ignored and the default error
                // text is used.
                snackbarDelegate.showSnackbar(GlobalSnackbarState(type = SnackbarType.ERROR, message = errorMessage, strategy = SnackbarStrategy.REPLACE))
            }
        }
    }

}
