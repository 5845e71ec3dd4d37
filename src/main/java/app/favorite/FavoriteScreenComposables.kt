/*
 * Provides the Compose content for the favorites navigation destination. Back presses always go to
 * the main graph. Each composition reads the auth toggle flow. When authorized, it gets
 * FavoriteStore from Koin with a router parameter, renders FavoriteView from the store's state,
 * forwards view events and one-off effects, and listens to navigation entry changes for this back
 * stack entry. Otherwise it shows a sign-in placeholder that launches auth.
 */
package app.favorite

import app.screens.AnalyticsLocation
import app.screens.Screen
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import auth.ui.AuthStartingManager
import app.preview.AuthPlaceholder
import androidx.compose.ui.res.stringResource
import app.ui.LocalComponentActivity as LocalAppActivity
import testing.withTestTag as testId
import app.favorites.FavoriteStore
import app.navigation2.NavDispatcher
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import resources.Strings
import app.toggle.ToggleState as AuthStateProvider
import app.core3.TrackScreen
import app.compose.lambdas.FavoriteSingleEventHandler
import app.compose.lambdas.FavoriteView

object FavoriteScreenComposables {

    val composableLambda: @Composable (NavBackStackEntry) -> Unit = { bsEntry ->
        BackHandler { NavDispatcher.navigateToMainGraph() }
        val activity = LocalAppActivity.current
        val authLauncher = koinInject<AuthStartingManager>()
        // A new router is created on every composition and handed to the view model as a parameter.
        val router = DefaultFavoriteRouter()
        val authStateProvider = koinInject<AuthStateProvider>()
        val isAuthorized = authStateProvider.flow.collectAsStateWithLifecycle().value
        if (isAuthorized) {
            // koinViewModel keeps the store in the current ViewModelStoreOwner, so the router
            // parameter is used only when the store is first created. Later compositions get the
            // existing store and their new router is ignored.
            val viewModel = koinViewModel<FavoriteStore>(parameters = { parametersOf(router) })
            // Collection pauses while the lifecycle is below STARTED, so state emitted then is
            // picked up on resume.
            val state = viewModel.stateStore.stateFlow.collectAsStateWithLifecycle()
            TrackScreen(Screen.FAVORITE)
            // The Unit key starts this once per entry into composition. It is cancelled if the
            // authorized branch leaves composition, for example when auth turns false.
            LaunchedEffect(Unit) {
                subscribeEntryChanges(NavDispatcher.entryStream, viewModel, bsEntry.id)
            }
            FavoriteView(state = state.value, onViewEvent = viewModel::onViewEvent)
            FavoriteSingleEventHandler(viewModel.effects)
        } else {
            // When the auth flow later emits true, recomposition switches to the authorized branch
            // without navigating.
            AuthPlaceholder(
                modifier = Modifier.testId("FavoriteNotAuthorizedView"),
                title = stringResource(Strings.favoriteUnauthorizedTitle),
                primaryButton = stringResource(Strings.signIn),
                analyticsScreenType = Screen.FAVORITE,
                description = stringResource(Strings.favoriteUnauthorizedDescription),
                onPrimaryButton = {
                    authLauncher.startAuth(
                        activity,
                        location = AnalyticsLocation.STICKY_BUTTON,
                        screen = Screen.FAVORITE
                    )
                },
            )
        }
    }
}
