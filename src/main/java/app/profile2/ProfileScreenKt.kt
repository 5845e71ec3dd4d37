/*
 * Builds the public profile's top app bar: a back control, and, once the profile has loaded, a
 * share button and an overflow menu backed by a MaterialMenuActionsStore. Koin supplies the store
 * and receives the current SupportShareSender as its parameter. Every user action becomes a
 * ProfilePublicEvent: back sends BackClick, share sends ShareClick, and a menu item sends
 * PageSelected with the item id and two flags. The menu's open state is a local MutableState that
 * the open, close and read helpers change and query.
 */
package app.profile2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import feedback.complaints.MaterialMenuActionsDropdownView
import feedback.complaints.MaterialMenuActionsStore
import app.food2.FoodTopAppBar
import app.analytics.model.AnalyticsMaterialDetails as MenuEntityType
import analytics.ClickLocation
import app.profile.single.ProfilePublicEvent
import app.profile.single.ProfilePublicState
import app.screens.Screen
import app.settings2.LocalSupportShareSender
import app.settings2.SupportShareSender
import ui2.AppTheme
import testing.withTestTag as withTestId
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

fun openMenu(menuOpen: MutableState<Boolean>) {
    showMenu(menuOpen)
}

/**
 * Turns a menu item callback into PageSelected, keeping the order of the id and the two flags.
 */
fun itemAction(onEvent: (ProfilePublicEvent) -> Unit, id: Int, flagB: Boolean, flagC: Boolean) {
    sendItemAction(onEvent, id, flagB, flagC)
}

fun ignoreEvent(event: ProfilePublicEvent) = Unit

@Composable fun RowScope.topAppBar(
    state: ProfilePublicState,
    onBack: () -> Unit,
    store: MaterialMenuActionsStore,
    onEvent: (ProfilePublicEvent) -> Unit
) {
    topAppBarContent(state, onBack, store, onEvent)
}

/**
 * Holds no state itself; it passes through profileScreenWithState into profileScreen.
 */
@Composable fun profileScreenStateful(state: ProfilePublicState, onEvent: (ProfilePublicEvent) -> Unit) {
    profileScreenWithState(onEvent, state)
}

/**
 * Wraps shareSender in a Koin ParametersHolder for the store's construction.
 */
fun provideBackHandler(shareSender: SupportShareSender): ParametersHolder = createBackHandler(shareSender)

fun onBackClick(onEvent: (ProfilePublicEvent) -> Unit) {
    sendBackEvent(onEvent)
}

fun closeMenu(menuOpen: MutableState<Boolean>) {
    hideMenu(menuOpen)
}

fun onSettingsClick(onEvent: (ProfilePublicEvent) -> Unit) {
    sendSettingsEvent(onEvent)
}

@Composable fun profileScreen(
    onEvent: (ProfilePublicEvent) -> Unit = {},
    state: ProfilePublicState
) {
    val shareSender = LocalSupportShareSender.current
    // The parameters lambda is remembered per shareSender, so recompositions with the same sender
    // reuse it, and a different sender produces a new lambda.
    val externalHandler = remember(shareSender) { { provideBackHandler(shareSender) } }
    val store = koinViewModel<MaterialMenuActionsStore>(parameters = externalHandler)
    // Both click lambdas are keyed on onEvent, so they are rebuilt only when the callback instance
    // changes.
    val onBackClick = remember(onEvent) { { onEvent(ProfilePublicEvent.BackClick) } }
    // This ShareClick lambda is passed to topAppBar as its onBack argument, where it becomes the
    // share icon's click handler.
    val onSettingsClick = remember(onEvent) { { onEvent(ProfilePublicEvent.ShareClick) } }
    val color = AppTheme.colors.surface
    // The tint colour comes from the theme's surface colour, read on each composition.
    FoodTopAppBar(onBackClick = onBackClick, colorFilter = ColorFilter.tint(color), actions = { topAppBar(state, onSettingsClick, store, onEvent) })
}

private fun createBackHandler(shareSender: SupportShareSender): ParametersHolder = parametersOf(shareSender)

private fun sendBackEvent(onEvent: (ProfilePublicEvent) -> Unit) {
    onEvent(ProfilePublicEvent.BackClick)
}

private fun sendSettingsEvent(onEvent: (ProfilePublicEvent) -> Unit) {
    onEvent(ProfilePublicEvent.ShareClick)
}

private fun isMenuOpen(menuOpen: MutableState<Boolean>) = menuOpen.value

private fun setMenuOpen(menuOpen: MutableState<Boolean>, value: Boolean) {
    menuOpen.value = value
}

private fun showMenu(menuOpen: MutableState<Boolean>) {
    setMenuOpen(menuOpen, true)
}

private fun hideMenu(menuOpen: MutableState<Boolean>) {
    setMenuOpen(menuOpen, false)
}

private fun sendItemAction(onEvent: (ProfilePublicEvent) -> Unit, id: Int, flagB: Boolean, flagC: Boolean) {
    onEvent(ProfilePublicEvent.PageSelected(id, flagB, flagC))
}

@Composable private fun profileScreenWithState(
    onEvent: (ProfilePublicEvent) -> Unit,
    state: ProfilePublicState
) {
    profileScreen(onEvent, state)
}

@Composable private fun RowScope.topAppBarContent(
    state: ProfilePublicState,
    onBack: () -> Unit,
    store: MaterialMenuActionsStore,
    onEvent: (ProfilePublicEvent) -> Unit
) {
    // Until the state reports success, the actions area renders nothing, so share and the menu are
    // absent while loading and on error.
    if (!state.isSuccess) return
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack, modifier = Modifier) {
            Icon(imageVector = Icons.Default.Share, contentDescription = null)
        }
        // The open flag is remembered inside this branch. It starts closed and is reset whenever
        // the branch leaves composition, for example when isSuccess turns false.
        val menuOpen = remember { mutableStateOf(false) }
        Box(contentAlignment = Alignment.TopStart) {
            // The test tag lets UI tests find the overflow button.
            IconButton(onClick = { openMenu(menuOpen) }, modifier = Modifier.withTestId("AppBarMoreIcon")) {
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
            }
            // Visibility follows the local flag, and dismissal closes it. The menu acts on this
            // profile's id as a USER entity from the AUTHOR click location and receives the
            // current blocked flag.
            MaterialMenuActionsDropdownView(
                isMenuOpen = isMenuOpen(menuOpen),
                onMenuDismiss = { closeMenu(menuOpen) },
                entityType = MenuEntityType.USER,
                source = ClickLocation.AUTHOR,
                store = store,
                entityId = state.userProfile.id,
                screen = Screen.PROFILE_PUBLIC,
                isBlocked = state.isBlocked,
                onItemAction = { id, flagB, flagC -> itemAction(onEvent, id, flagB, flagC) }
            )
        }
    }
}
