/*
 * Holds Compose helpers for bottom-sheet content and a checkable indicator. drawIndicator forwards
 * its arguments to BoxComposable, along with the modifier and interactionUtils taken from
 * fridgeEvent. Its colour and elevation defaults come from LocalColors and SizeDefaults.
 * observeState returns early when there is no entry. Otherwise it wraps two callbacks through
 * toMutableState, starts an effect keyed on startState and the entry that calls
 * observeEntryChanges, and renders the entry's RichText inside RenderContent. richContent
 * registers a route whose content is drawn in a bottom-sheet scope.
 */
package ui

import androidx.compose.runtime.Composable
import app.util4.RichText
import graphics.ContentModifier
import graphics.withAlpha
import app.ui.core.BottomSheetScope
import app.ui.BoxComposable
import app.ui.LayoutState
import material.LocalColors
import app.ui.SizeDefaults
import material.contentColorFor
import androidx.compose.ui.Modifier
import navhost.RenderContent
import preferences.storage.BottomSheetEntry
import preferences.storage.NamedEntry
import preferences.storage.NavGraphBuilder
import runtime.LaunchedEffect
import runtime.toMutableState
import app.saveable.ContentColor

@Composable
internal fun drawIndicator(
    fridgeEvent: FridgeEvent,
    modifier: Modifier,
    enabled: Boolean = true,
    interactionUtils: ContentModifier,
    checkedState: Float = SizeDefaults.elevation,
    checkedColor: Long = LocalColors.current.surface,
    uncheckedColor: Long = contentColorFor(checkedColor),
    checkmarkColor: Long = withAlpha(0.32f, LocalColors.current.onSurface),
    boxModifier: @Composable () -> Unit
) {
    // The fridgeEvent fields are placed between the caller's arguments, so the order must match
    // BoxComposable's parameters.
    BoxComposable(
        fridgeEvent.modifier,
        modifier,
        fridgeEvent.interactionUtils,
        enabled,
        interactionUtils,
        checkedState,
        checkedColor,
        uncheckedColor,
        checkmarkColor,
        boxModifier
    )
}

@Composable
fun observeState(
    fridge: BottomSheetScope,
    content: BottomSheetEntry?,
    startState: LayoutState,
    endState: ContentColor,
    startOffsetRes: (BottomSheetEntry) -> Unit,
    endOffsetRes: (BottomSheetEntry) -> Unit,
) {
    // When content is null, no state, effect or content is created.
    if (content == null) return
    val startOffset = startOffsetRes.toMutableState()
    val endOffset = endOffsetRes.toMutableState()
    LaunchedEffect(startState, content) {
        // Passes the entry with both wrapped callbacks, with endOffset supplied as isInUse.
        startState.observeEntryChanges(
            content = content,
            currentOffset = startOffset,
            isInUse = endOffset
        )
    }
    RenderContent(content, endState) {
        content.RichText(isInUse = content, container = fridge)
    }
}

/**
 * Adds a destination for [route] that shows [content] in a bottom sheet.
 */
fun NavGraphBuilder.richContent(
    route: String,
    arguments: List<NamedEntry> = emptyList(),
    content: @Composable BottomSheetScope.(BottomSheetEntry) -> Unit
) {
    val builder = NamedEntryBuilder(
        provider[FridgeEvent::class],
        route,
        content,
        0
    )
    // Each NamedEntry is split into a name and a value and stored under that name before build, so
    // the arguments become part of the destination.
    arguments.forEach { (argumentName, argument) ->
        builder.arguments[argumentName] = argument
    }
    // No deep links are ever passed here.
    val deepLinks = emptyList<Nothing>()
    deepLinks.forEach { deepLink -> deepLink }
    // The destination is built only after all arguments are copied in.
    destinations.add(builder.build())
}
