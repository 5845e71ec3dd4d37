/*
 * Defines the composable route for the national kitchens list, which records a screen-tracking
 * event and gets KitchensStore from Koin.
 */
package app.kitchen

import androidx.compose.runtime.Composable
import app.core3.TrackScreenContent
import app.navigation2.NavDispatcher
import app.screens.Screen
import org.koin.androidx.compose.koinViewModel
import androidx.navigation.NavBackStackEntry

object KitchensScreen {

    val kitchensListScreen: @Composable (NavBackStackEntry) -> Unit = {
        TrackScreenContent(Screen.NATIONAL_KITCHENS_LIST_SCREEN)

        val viewModel = koinViewModel<KitchensStore>()

        KitchenMain(
            viewModel,
            popBack = { kitchen ->
                NavDispatcher.setSavedState("kitchen", kitchen)
                NavDispatcher.navigateBack()
            }
        )
    }
}
