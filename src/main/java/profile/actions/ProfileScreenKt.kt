/*
 * Registers the profile screen, which builds a ProfileStore through Koin, reads the store state,
 * feature toggle and config, and renders ProfileView. Each user action from the view is sent to
 * handleAction with the store, the values read in that recomposition and dependencies taken from
 * the global Koin context. A separate composable collects the store's one-off events while the
 * lifecycle is at least STARTED and shows them as error snackbars. stateToString gives the state
 * logger a text form of the state with personal fields cleared.
 */
package profile.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavGraphBuilder
import app.config.ConfigRepository
import android.app.Activity
import app.core3.TrackScreen
import app.core3.composable
import org.koin.core.parameter.parametersOf
import app.navigation2.Route
import app.profile.impl.ProfileState
import app.screens.Screen
import app.settings2.LocalSupportShareSender
import app.ui.LocalComponentActivity
import app.settings2.SupportShareSender
import app.snackbar.LocalGlobalSnackbarDelegate
import app.toggle.ToggleState
import app.ui.R
import app.ui4.DefaultStateLogger
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ru.x5.feature_profile.impl.mvi.ProfileStore
import app.profile.tag.ProfileView

fun NavGraphBuilder.ProfileScreen() {
    composable(route = Route.Profile.path) {
        val bottomBarState = LocalSupportShareSender.current

        // remember keeps one mapper instance across recompositions, so each new DefaultStateLogger
        // receives the same function.
        val mapToModel = remember { { state: ProfileState -> stateToString(state) } }

        // Created on every recomposition; the parameters lambda is keyed on it
        val viewModelScope = DefaultStateLogger(mapToModel = mapToModel)

        // Koin uses these parameters only when it creates the store, so a store that already
        // exists for this entry is reused and never sees a newer logger.
        val parameters = remember(viewModelScope) { { parametersOf(viewModelScope) } }

        val viewModel = koinViewModel<ProfileStore>(parameters = parameters)

        val toggleState = koinInject<ToggleState>()

        // Reading .value here makes each new store state recompose the screen.
        val state = viewModel.state.collectAsState().value

        val repository = koinInject<ConfigRepository>()
        // The toggle value goes to ProfileView and is also passed on as withAuthorizeCard.
        val featureToggle = toggleState.flow.collectAsState().value
        val config = repository.config.collectAsState().value
        // While config is still null or has no authConfig, the auth section counts as active.
        val sbpEnabled = config?.authConfig?.active ?: true
        // The current activity is passed to every action as wafProviderState.
        val wafProvider = LocalComponentActivity.current

        TrackScreen(
            analyticsScreen = Screen.PROFILE,
        )

        // Each action is routed with the values read in this recomposition, including the current
        // toggle and auth-section flag.
        ProfileView(state, featureToggle) { action ->
            bindProfileScreen(
                viewModel,
                bottomBarState,
                featureToggle,
                sbpEnabled,
                wafProvider,
                action,
            )
        }

        // Runs alongside the view so that the store's one-off events become snackbars.
        ProfileSingleEventHandler(viewModel)
    }
}

@Composable
private fun ProfileSingleEventHandler(viewModel: ProfileStore) {
    val snackbar = LocalGlobalSnackbarDelegate.current
    // The message strings are resolved here and handed to the collector, which has no access to
    // resources.
    val timeoutMessage = stringResource(R.string.error_timeout)
    val offlineMessage = stringResource(R.string.error_no_connection)
    val defaultMessage = stringResource(R.string.error_unknown)
    val lifecycleOwner = LocalLifecycleOwner.current

    // With the Unit key the effect starts once while the screen is composed, and it keeps the
    // messages and snackbar read on its first run.
    LaunchedEffect(Unit) {
        // Collection stops when the lifecycle drops below STARTED and starts again on return, so
        // no snackbar is shown while the screen is stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new collector is built each time the STARTED block restarts.
            viewModel.effects.eventFlow.collect(
                ProfileSingleEventCollector(offlineMessage, timeoutMessage, defaultMessage, snackbar),
            )
        }
    }
}

// Clears the listed fields before the state is turned into text
private fun stateToString(state: ProfileState): String =
    state.copy(
        firstName = null,
        lastName = null,
        nickname = null,
        phone = null,
        gender = null,
        birthday = null,
        email = null,
        x5id = null,
    ).toString()

/**
 * Each call builds new dependency holders, so all nine dependencies are resolved from Koin again
 * for every action.
 */
private fun bindProfileScreen(
    viewModel: ProfileStore,
    bottomBarState: SupportShareSender,
    withAuthorizeCard: Boolean,
    sbpEnabled: Boolean,
    wafProviderState: Activity,
    action: ScreenEvent,
) {
    action.handleAction(
        viewModel,
        bottomBarState,
        withAuthorizeCard,
        sbpEnabled,
        ProfileEventDependency().dependency,
        AuthStartingManagerDependency().dependency,
        wafProviderState,
        BannerTrackerDependency().dependency,
        ReviewLauncherDependency().dependency,
        UpdateAnalyticsDependency().dependency,
        ProfileAnalyticsDependency().dependency,
        LinkProcessorDependency().dependency,
        ExternalLinkHandlerDependency().dependency,
        UriNavigatorDependency().dependency,
    )
}
