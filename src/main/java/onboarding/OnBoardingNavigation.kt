package onboarding

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import app.analytics2.PlayerControls
import app.compose.LocalContext
import app.core3.TrackScreenContent
import app.core3.composable
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.onboarding.OnBoardingView
import app.screens.Screen
import app.scope2.ScopeResolver
import app.toggle.ToggleState
import auth.ui.AuthStartingManager
import d.n_2
import o.c

fun NavGraphBuilder.onboardingScreen(
    closeOnBoarding: () -> Unit
) = composable(
    route = Route.OnBoarding.path
) {
    TrackScreenContent(
        screen = Screen.ON_BOARDING,
    )

    // Close the onboarding as soon as a back stack entry asks for it.
    LaunchedEffect(Unit) {
        // Collection runs until the composable leaves composition; LaunchedEffect(Unit) starts it
        // only once.
        NavDispatcher.entryStream.collect { entry ->
            if (entry.savedStateHandle.get<Boolean>("shouldCloseOnboarding") ?: false) {
                closeOnBoarding()
            }
        }
    }

    val scope = ScopeResolver.getScope()

    // Keyed on scope, so recompositions reuse the instance and a new one is created only when the
    // scope changes.
    val onBoardingAnalytics = remember(scope) {
        scope.createInstance<PlayerControls>()
    }

    val toggleState = remember(scope) {
        scope.createInstance<ToggleState>()
    }

    // The context must be an n_2; any other type makes this cast throw.
    val context = LocalContext.current as n_2

    val authStartingManager = remember(scope) {
        scope.createInstance<AuthStartingManager>()
    }

    OnBoardingView(
        hasToggle = toggleState.c(),
        onEvent = { action ->
            action.dispatchOnBoardingAction(
                authStartingManager = authStartingManager,
                closeOnBoarding = closeOnBoarding,
                onBoardingAnalytics = onBoardingAnalytics,
                activity = context
            )
        }
    )
}
