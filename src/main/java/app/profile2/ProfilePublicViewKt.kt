/*
 * Renders the public profile screen as a Scaffold whose top bar is the profile app bar and whose
 * body shows an error box, a loader or the profile content, depending on the state. Screen-open
 * analytics are sent from a LaunchedEffect whenever the state's success flag becomes true. The
 * public entry points each forward to a private function without changing the arguments.
 */
package app.profile2

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import app.components.ActionStateBox
import loader.LoaderBody
import app.navigation2.NavDispatcher
import app.profile.single.ProfilePublicEvent
import app.profile.single.ProfilePublicState
import app.screens.Screen
import ui2.AppTheme
import org.koin.compose.koinInject

fun loadProfileCallback(onEvent: (ProfilePublicEvent) -> Unit) {
    sendLoadProfile(onEvent)
}

@Composable fun renderProfilePublicView(
    state: ProfilePublicState,
    onEvent: (ProfilePublicEvent) -> Unit
) {
    renderProfilePublicViewImpl(state, onEvent)
}

@Composable fun profileContent(onEvent: (ProfilePublicEvent) -> Unit, state: ProfilePublicState) {
    profileBody(onEvent, state)
}

@Composable fun profileStatusContent(state: ProfilePublicState, onEvent: (ProfilePublicEvent) -> Unit, paddingValues: PaddingValues) {
    renderProfileStatus(state, onEvent, paddingValues)
}

/**
 * Drops the event and returns Unit, so it can serve as an onEvent that does nothing.
 */
fun ignoreStateEvent(event: ProfilePublicEvent) = consumeEvent(event)

private fun consumeEvent(event: ProfilePublicEvent) = Unit

@Composable private fun profileBody(onEvent: (ProfilePublicEvent) -> Unit, state: ProfilePublicState) {
    profileScreen(onEvent, state)
}

@Composable private fun renderProfileStatus(
    state: ProfilePublicState,
    onEvent: (ProfilePublicEvent) -> Unit,
    paddingValues: PaddingValues
) {
    // Error is checked before loading: a state with both set shows the error box, and only a state
    // with neither reaches the profile content.
    val error = state.error
    if (error != null) {
        // The retry lambda dispatches BlockedChanged(false) through loadProfileCallback. remember
        // has no keys, so the lambda built on first composition is kept across recompositions.
        val onRetry = remember { { loadProfileCallback(onEvent) } }
        // The action button is disabled and has no click handler, so the box offers only retry and
        // navigation to the main screen.
        ActionStateBox(type = error, onActionClick = null, isButtonEnabled = false, onNavigate = NavDispatcher::navigateToMain, onRetry = onRetry)
    } else if (state.loading) {
        LoaderBody()
    } else {
        renderProfileScreen(state, onEvent)
    }
}

private fun sendLoadProfile(onEvent: (ProfilePublicEvent) -> Unit) {
    onEvent(ProfilePublicEvent.BlockedChanged(false))
}

@Composable private fun renderProfilePublicViewImpl(
    state: ProfilePublicState,
    onEvent: (ProfilePublicEvent) -> Unit
) {
    ProfilePublicView(state, onEvent)
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable fun ProfilePublicView(
    state: ProfilePublicState,
    onEvent: (ProfilePublicEvent) -> Unit = {}
) {
    // The analytics tracker comes from the Koin container.
    val tracker = koinInject<OpenScreenTracker>()
    // The effect restarts only when isSuccess changes, not on every recomposition. A false to true
    // change logs the screen once, and a later true to false to true sequence logs it again.
    LaunchedEffect(state.isSuccess) { if (state.isSuccess) tracker.openScreen(screen = Screen.PROFILE_PUBLIC, profileId = state.userProfile.id.toString(), isEnabled = state.isBlocked) }
    val background = AppTheme.colors.background
    Scaffold(
        topBar = { profileContent(onEvent, state) },
        backgroundColor = background,
        content = { paddingValues -> profileStatusContent(state, onEvent, paddingValues) }
    )
}
