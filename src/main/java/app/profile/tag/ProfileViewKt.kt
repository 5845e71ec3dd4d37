/*
 * Draws the profile screen from a ProfileState: a scaffold with a top bar, an optional tooltip
 * wrapper, and one scrolling column holding a loader, the header or login button, and the menu
 * content. Side effects run in LaunchedEffect blocks: the start event, a screen-open record when
 * the state becomes visible, and route collection for scrolling back to the top. One ScrollState
 * is shared by the column and that collector, so both act on the same position. User actions leave
 * only as ScreenEvent values passed to onEvent.
 */
package app.profile.tag

import android.annotation.SuppressLint
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import app.food2.AppBar
import app.profile.impl.ProfileState
import app.screens.Screen
import app.collapsible.resolveTitle
import app.tooltip.TooltipState
import app.tooltip.TooltipWrapper
import ui2.AppTheme
import kotlinx.coroutines.launch
import loader.LoaderBody
import org.koin.compose.koinInject
import profile.actions.R
import profile.actions.ScreenEvent

/**
 * The Scaffold content lambda below ignores the padding it receives, and this keeps lint from
 * flagging that.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ProfileView(state:ProfileState, started:Boolean, onEvent:(ScreenEvent)->Unit){
    // Keyed on started, so it reruns on each change but sends OnStart only when the new value is
    // true.
    LaunchedEffect(started){
        if (started) onEvent(ScreenEvent.OnStart.INSTANCE)
    }
    val tracker: OpenScreenTracker = koinInject()
    // Keyed on isVisible, so each switch from false to true records another screen open.
    LaunchedEffect(state.isVisible){
        if(state.isVisible){
            tracker.openScreen(screen = Screen.PROFILE)
        }
    }
    val scrollableState = rememberScrollState()
    // Keyed on Unit, so collection starts once on entering composition and is cancelled when
    // ProfileView leaves it.
    LaunchedEffect(Unit){
        launch {
            ProfileViewCollectEffect(scrollableState).collect()
        }
    }

    Scaffold(
        topBar = { ProfileTopBar(onEvent) },
        backgroundColor = AppTheme.colors.background
    ) {
        TooltipWrapper(enabled = state.shouldShowTooltip) { tooltipState ->
            tooltipLayout(scrollableState, state, started, onEvent, tooltipState)
        }
    }
}

@Composable
private fun ProfileTopBar(onEvent: (ScreenEvent) -> Unit) {
    val title = stringResource(R.string.profile_title)
    AppBar(
        title = title,
        showAction = true,
        onActionClick = { openWallet(onEvent) },
        actionColorFilter = ColorFilter.tint(AppTheme.colors.iconPrimary)
    )
}

@Composable
private fun tooltipLayout(
    scrollableState: ScrollState,
    state: ProfileState,
    started: Boolean,
    onEvent: (ScreenEvent) -> Unit,
    tooltipState: TooltipState
) {
    // One value serves both the horizontal padding and the spacer below the header, via dp.
    val padding = 16f
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = padding.dp)
            .verticalScroll(scrollableState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Loading swaps out only the header area; ProfileContent below is still drawn in both
        // branches.
        if (state.loading) {
            LoaderBody()
        } else {
            Spacer(Modifier.height(32.dp))
            // started acts as the signed-in flag: header when true, login button otherwise, and
            // the same value goes to ProfileContent as isAuthorized.
            if (started) {
                ProfileHeader(
                    showTooltip = state.shouldShowTooltip,
                    name = resolveTitle(LocalContext.current, state.firstName, state.lastName, state.nickname),
                    avatarUrl = state.avatarUrl.orEmpty(),
                    tooltipState = tooltipState,
                    onSettingsClick = { openSettings(onEvent) },
                    onHistoryClick = { openHistory(onEvent) }
                )
            } else {
                LoginButton(onClick = { openSupport(onEvent) })
            }
            Spacer(Modifier.height(padding.dp))
        }
        ProfileContent(
            isAuthorized = started,
            discountsActive = state.discountsActive,
            menuItems = state.menuItems,
            badgeCount = state.badgeCount,
            onEvent = onEvent
        )
    }
}

/**
 * Each helper forwards one fixed ScreenEvent instance, so changing an action's effect means
 * changing the event chosen here.
 */
private fun openWallet(onEvent: (ScreenEvent) -> Unit) = onEvent(ScreenEvent.OnSettingsClicked.INSTANCE)
private fun openSettings(onEvent: (ScreenEvent) -> Unit) = onEvent(ScreenEvent.OnProfilePrivateClick.INSTANCE)
private fun openHistory(onEvent: (ScreenEvent) -> Unit) = onEvent(ScreenEvent.OnTooltipShown.INSTANCE)
private fun openSupport(onEvent: (ScreenEvent) -> Unit) = onEvent(ScreenEvent.OnAuthClick.INSTANCE)
