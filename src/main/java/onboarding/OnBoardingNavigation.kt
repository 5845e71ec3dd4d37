/*
 * Registers the onboarding destination in the navigation graph: it tracks the screen, closes
 * onboarding when any dispatched back stack entry flags shouldCloseOnboarding, resolves its
 * dependencies from the current Koin scope, and forwards every view action to
 * dispatchOnBoardingAction.
 */
package onboarding

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import app.analytics2.PlayerControls
import androidx.compose.ui.platform.LocalContext
import app.core3.TrackScreen
import androidx.navigation.compose.composable
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.onboarding.OnBoardingView
import app.screens.Screen
import org.koin.compose.currentKoinScope
import app.toggle.ToggleState
import auth.ui.AuthStartingManager
import android.app.Activity

fun NavGraphBuilder.onboardingScreen(
    closeOnBoarding: () -> Unit
) = composable(
    route = Route.OnBoarding.path
) {
    TrackScreen(
        analyticsScreen = Screen.ON_BOARDING,
    )

    // Close the onboarding as soon as a back stack entry asks for it.
    LaunchedEffect(Unit) {
        NavDispatcher.entryStream.collect { entry ->
            if (entry.savedStateHandle.get<Boolean>("shouldCloseOnboarding") ?: false) {
                closeOnBoarding()
            }
        }
    }

    val scope = currentKoinScope()

    // Keyed on the scope, so the lookups rerun only when the Koin scope changes, not on each
    // recomposition.
    val onBoardingAnalytics = remember(scope) {
        scope.get<PlayerControls>()
    }

    val toggleState = remember(scope) {
        scope.get<ToggleState>()
    }

    // The context must be an Activity; any other type makes this cast throw.
    val context = LocalContext.current as Activity

    val authStartingManager = remember(scope) {
        scope.get<AuthStartingManager>()
    }

    // password gets toggleState.isEnabled as read during composition.
    OnBoardingView(
        password = toggleState.isEnabled,
        onAction = { action ->
            action.dispatchOnBoardingAction(
                authStartingManager = authStartingManager,
                closeOnBoarding = closeOnBoarding,
                onBoardingAnalytics = onBoardingAnalytics,
                activity = context
            )
        }
    )
}
