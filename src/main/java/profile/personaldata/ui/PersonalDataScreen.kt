package profile.personaldata.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.di.toParametersHolder
import app.mvi.DefaultStoreConfig
import app.core3.TrackScreen
import app.profile.navigation.ProfileNavigator
import app.screens.Screen
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import personaldata.PersonalDataState
import profile.personaldata.content.PersonalDataContent
import ru.x5.feature_profile_private.impl.personal_data.mvi.PersonalDataAction2
import ru.x5.feature_profile_private.impl.personal_data.mvi.PersonalDataStore
import ru.x5.feature_profile_private.impl.personal_data.mvi.handlePersonalDataAction

object PersonalDataScreen {

    /**
     * The remembered formatter keeps one instance across recompositions. The parameters only take
     * effect when the view model is first created for this entry; later compositions get the
     * existing store.
     */
    val screenContent: @Composable (NavBackStackEntry) -> Unit = { bsEntry ->
        val navigator = koinInject<ProfileNavigator>()
        val stateToString = remember {
            { state: PersonalDataState ->
                // string form of the state with the entered data fields cleared
                state.copy(
                    name = null,
                    surname = null,
                    birthDate = null,
                    phone = null,
                    email = null,
                    gender = null,
                    city = null,
                ).toString()
            }
        }
        val storeConfig = DefaultStoreConfig(stateFormatter = stateToString)
        val parameters = remember(storeConfig) { { storeConfig.toParametersHolder() } }
        val store = koinViewModel<PersonalDataStore>(parameters = parameters)
        val onAction: (PersonalDataAction2) -> Unit = remember(store, navigator) {
            { handlePersonalDataAction(it, store, navigator) }
        }
        val state = store.state.collectAsState().value
        state.id?.let {
            TrackScreen(screenName = Screen.PERSONAL_DATA_SCREEN, objectValue = state.id.toString())
        }
        PersonalDataContent(state, onAction)
    }

}
