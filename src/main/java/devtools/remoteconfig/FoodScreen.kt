/*
 * Renders a developer screen that lists Sylanex and Remote Config entries as cards, with a modal
 * editor, and turns each user action except back navigation into a DevToolsRCEvent passed to
 * onEvent. FoodScreen only reads the state it is given. The two LazyListScope builders each add a
 * header, then a placeholder or one FoodItem card per entry. Each card is bound to small callable
 * action objects that tag events with their section's ConfigType. FoodDialog appears whenever
 * state.editDialog.isVisible is true, so opening, editing, saving and closing only take effect
 * once the event handler updates that state.
 */
package devtools.remoteconfig

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.FabPosition
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import devtools.R
import app.food2.AppBar as FoodTopAppBar
import foodinput.FoodTextField
import app.ui.components3.StyledText as FoodText
import ui2.AppTheme as FoodTheme
import app.navigation2.NavDispatcher as AppNavigator

/**
 * The screen holds no state of its own, so a handler that ignores an event leaves the screen
 * unchanged; only back navigation acts directly, through AppNavigator.
 */
@Composable
fun FoodScreen(
    state: DevToolsRCState,
    onEvent: (DevToolsRCEvent) -> Unit,
) {
    Scaffold(
        topBar = {
            FoodTopAppBar(
                title = stringResource(R.string.dev_tools_rc_title),
                onBack = { AppNavigator.navigateBack() },
                backIconColorFilter = ColorFilter.tint(FoodTheme.colors.primary),
                actions = {
                    IconButton(onClick = { onEvent(DevToolsRCEvent.RestartApp) }) {
                        // The refresh icon sends the same RestartApp event as the floating button,
                        // but it is always shown, not only while isRestartRequired is true.
                        Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
                    }
                },
            )
        },
        floatingActionButton = {
            if (state.isRestartRequired) {
                // This button is drawn only while state.isRestartRequired holds. It fills the
                // width minus 16dp on each side, and FabPosition.Center keeps it centred.
                ExtendedFloatingActionButton(
                    text = { Text(text = "Restart app") },
                    onClick = { onEvent(DevToolsRCEvent.RestartApp) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    backgroundColor = FoodTheme.colors.primary,
                )
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        backgroundColor = FoodTheme.colors.background,
    ) { paddingValues ->
        // Leave room below the list for the full-width restart button when it is shown
        val bottomPadding = if (state.isRestartRequired) 76.dp else 16.dp
        // padding(paddingValues) keeps the list clear of the top bar, while contentPadding pads
        // inside the scroll area, so the last card can scroll up past the restart button instead
        // of staying under it.
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            contentPadding = PaddingValues(top = 16.dp, bottom = bottomPadding),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Sylanex entries are listed above Remote Config ones. Each section adds its own
            // header, then either a placeholder or one card per entry.
            dispatchThirdEvent(dispatcher = onEvent, source = state.sylanexConfigs)
            // Both sections share one LazyColumn, so the Remote Config header scrolls with the
            // list and follows the last Sylanex card or placeholder, and the 12dp spacing also
            // applies between headers and cards.
            dispatchOtherEvent(dispatcher = onEvent, source = state.remoteConfigs)
        }
    }
    // The dialog sits outside the Scaffold and depends only on state: Dialog calls onDismiss on
    // back press or outside tap but does not hide itself, so it stays open until the handler
    // clears isVisible.
    if (state.editDialog.isVisible) {
        // Typed text goes out through EditValueChanged and comes back as editState.editedValue, so
        // the field only changes once the handler updates the state.
        FoodDialog(
            editState = state.editDialog,
            onValueChange = { onEvent(DevToolsRCEvent.EditValueChanged(it)) },
            onSave = { onEvent(DevToolsRCEvent.SaveEditedValue) },
            onDismiss = { onEvent(DevToolsRCEvent.CloseEditDialog) },
        )
    }
}

/**
 * Shows the key being edited, a text field and Cancel and Save buttons, and keeps no state of its
 * own.
 */
@Composable
private fun FoodDialog(
    editState: DevToolsRCState.EditDialogState,
    onValueChange: (String) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(12.dp),
            color = FoodTheme.colors.surface,
        ) {
            Column(modifier = Modifier.padding(24.dp)) {
                FoodText(
                    text = stringResource(R.string.dev_tools_rc_edit_title),
                    style = FoodTheme.typography.title,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Long keys are capped at two lines, so the dialog keeps a bounded height above
                // the field.
                FoodText(
                    text = editState.configKey,
                    style = FoodTheme.typography.body,
                    textAlign = TextAlign.Start,
                    color = FoodTheme.colors.textSecondary,
                    maxLines = 2,
                )
                Spacer(modifier = Modifier.height(16.dp))
                FoodTextField(
                    modifier = Modifier.fillMaxWidth(),
                    onValueChange = onValueChange,
                    label = stringResource(R.string.dev_tools_rc_value_hint),
                    value = editState.editedValue,
                    maxLines = 5,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Cancel and dismissal by back press or outside tap both call onDismiss, so
                    // they send the same CloseEditDialog event.
                    TextButton(onClick = onDismiss) {
                        Text(text = "Cancel")
                    }
                    // SaveEditedValue carries no argument, so the value saved comes from the state
                    // the handler built from earlier EditValueChanged events.
                    TextButton(onClick = onSave) {
                        Text(text = "Save")
                    }
                }
            }
        }
    }
}

/**
 * One card per entry: the key and its controls in a top row, then the value, and for boolean
 * entries that have an override, the override value. Edit and reset are offered for every entry,
 * whether or not an override exists.
 */
@Composable
private fun FoodItem(
    item: DevToolsRcItem,
    onEditClick: () -> Unit,
    onResetClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = FoodTheme.colors.surface,
        elevation = 2.dp,
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the key whatever width the controls leave, which keeps the
                // switch and icons at the right edge.
                FoodText(
                    modifier = Modifier.weight(1f),
                    text = item.key,
                    style = FoodTheme.typography.subtitle,
                    color = FoodTheme.colors.primary,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (item.isBoolean) {
                        // This is a controlled switch: its position comes from item.booleanValue
                        // and onCheckedChange only reports the requested state, so it moves only
                        // after new state arrives.
                        Switch(
                            checked = item.booleanValue,
                            onCheckedChange = onCheckedChange,
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = FoodTheme.colors.primary,
                                checkedTrackColor = FoodTheme.colors.primary.copy(alpha = 0.5f),
                            ),
                        )
                    }
                    IconButton(
                        onClick = onEditClick,
                        modifier = Modifier.size(40.dp),
                    ) {
                        Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
                    }
                    // Reset is always enabled, so it can request DeleteOverride for a key that has
                    // no override.
                    IconButton(
                        onClick = onResetClick,
                        modifier = Modifier.size(40.dp),
                    ) {
                        Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                    }
                }
            }
            Divider(
                modifier = Modifier.padding(vertical = 8.dp),
                color = FoodTheme.colors.divider,
                thickness = 1.dp,
            )
            Column {
                Row {
                    // The fixed 80dp label width lines up the value text and the override text in
                    // one column.
                    FoodText(
                        modifier = Modifier.width(80.dp),
                        text = stringResource(R.string.dev_tools_rc_value_label),
                        style = FoodTheme.typography.body,
                        color = FoodTheme.colors.textPrimary,
                        maxLines = 2,
                    )
                    FoodText(
                        text = item.value,
                        style = FoodTheme.typography.body,
                        color = FoodTheme.colors.textPrimary,
                        maxLines = 2,
                    )
                }
                // Only boolean entries show the override row. A non-boolean entry with an override
                // shows just its value here, yet its edit dialog is prefilled with the override.
                if (item.isBoolean && item.overrideValue != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Row {
                        FoodText(
                            modifier = Modifier.width(80.dp),
                            text = stringResource(R.string.dev_tools_rc_override_label),
                            style = FoodTheme.typography.body,
                            color = FoodTheme.colors.primary,
                            maxLines = 2,
                        )
                        FoodText(
                            text = item.overrideValue,
                            style = FoodTheme.typography.body,
                            color = FoodTheme.colors.primary,
                            maxLines = 2,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Adds the Remote Config section: a title item always, then either a placeholder when the list is
 * empty or one card per entry with actions tagged REMOTE_CONFIG. No keys are given, so the lazy
 * list identifies items by position.
 */
private fun LazyListScope.dispatchOtherEvent(
    dispatcher: (DevToolsRCEvent) -> Unit,
    source: List<DevToolsRcItem>,
) {
    item {
        FoodText(text = "Remote Config", style = FoodTheme.typography.title)
    }

    // Returning early makes an empty list produce exactly two items, the title and the
    // placeholder.
    if (source.isEmpty()) {
        item {
            FoodText(text = "No Remote Config values", style = FoodTheme.typography.body)
        }
        return
    }

    // remember, keyed on dispatcher and item, rebuilds the action objects only when either
    // changes, so the card otherwise receives the same callback instances on every recomposition.
    items(source) { item ->
        val onLink = remember(dispatcher, item) { RemoteConfigLinkAction(dispatcher, item) }
        val onReset = remember(dispatcher, item) { RemoteConfigResetAction(dispatcher, item) }
        val onToggle = remember(dispatcher, item) { RemoteConfigToggleAction(dispatcher, item) }

        FoodItem(
            item = item,
            onEditClick = onLink,
            onResetClick = onReset,
            onCheckedChange = onToggle,
        )
    }
}

/**
 * Same layout as the Remote Config section, but for Sylanex entries. Its actions tag events with
 * SYLANEX, so the same key in both sections stays distinct.
 */
private fun LazyListScope.dispatchThirdEvent(
    dispatcher: (DevToolsRCEvent) -> Unit,
    source: List<DevToolsRcItem>,
) {
    item {
        FoodText(text = "Sylanex", style = FoodTheme.typography.title)
    }
    if (source.isEmpty()) {
        item {
            FoodText(text = "No Sylanex values", style = FoodTheme.typography.body)
        }
        return
    }
    // Cards here use the same remember keys as the Remote Config section; only the action classes
    // differ.
    items(source) { item ->
        val onLink = remember(dispatcher, item) { VariqubLinkAction(dispatcher, item) }
        val onReset = remember(dispatcher, item) { VariqubResetAction(dispatcher, item) }
        val onToggle = remember(dispatcher, item) { VariqubToggleAction(dispatcher, item) }

        FoodItem(
            item = item,
            onEditClick = onLink,
            onResetClick = onReset,
            onCheckedChange = onToggle,
        )
    }
}
