/*
 * Registers a bottom-sheet destination at the fill-email route in the navigation graph. Each time
 * the sheet enters composition, it logs the screen, gets a FillEmailStore from Koin and reads its
 * state. It then applies any e-mail saved under "edit_email" once, and draws the content from that
 * state. View events go to an injected handler along with the store.
 */
package app.fillemail

import com.google.accompanist.navigation.material.bottomSheet
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavGraphBuilder
import app.core3.TrackScreenContent
import app.navigation2.NavDispatcher
import app.recipe.form.Route
import app.screens.Screen
import garverio.ui.FillEmailEventHandler as FillEmailHandler
import garverio.ui.drawMainContent
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ru.x5.feature_ugc_recipe.garverio.mvi.FillEmailAction
import ru.x5.feature_ugc_recipe.garverio.mvi.FillEmailStore

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.addStoreCartDestination() {
    bottomSheet(route = Route.FillEmail.route) { _ ->
        TrackScreenContent(Screen.FILL_EMAIL_BOTTOM_SHEET)

        val viewModel = koinViewModel<FillEmailStore>()
        // The value is read again on each recomposition, so any new store state redraws the sheet
        // with current email, validation and loading values.
        val state = viewModel.state.collectAsState().value

        // The Unit key makes this effect run once per entry into composition, not on every
        // recomposition.
        LaunchedEffect( Unit ) {
            // Applies the e-mail handed back under the "edit_email" key
            NavDispatcher.getSavedState("edit_email") {
                // A saved value that is null or not a String is passed on as an empty string.
                viewModel.dispatch(FillEmailAction.SetEmail(email = (it as? String).orEmpty()))
            }
        }

        val handler = koinInject<FillEmailHandler>()

        drawMainContent(
            email = state.email,
            validationState = state.emailUpdateResult,
            isLoading = state.loading,
            dispatch = { viewEvent -> handler.handle(viewEvent, viewModel) }
        )
    }
}
