/*
 * Builds the main catalog screen from a MainCatalogState and sends user actions back as
 * MainCatalogEvent values. MainCatalogScreen resolves its defaults inside a defaults group. When
 * isEnabled is true it shows a scaffold from h5_2.a, with CatalogTopBarContent as the top bar,
 * CatalogScreenBody as content, and CatalogDialog while isDialogVisible. When isEnabled is false
 * it shows CatalogUnavailable instead. CatalogScreenBody chooses an error view, the loaded content
 * or nothing from state.content, and composes CatalogGridSkeleton after each handled branch.
 * Callbacks handed down are remembered and rebuilt only on first composition or when a value they
 * capture is reported changed. Within each group the rememberedValue calls must keep their order,
 * because slots are read in sequence.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.catalog.ui

import app.ui.h5_2
import app.ui.j5_2
import app.ui.q0_2
import dialog.CatalogDialog
import errorstate.ErrorState
import app.ui.core.c_2
import app.ui.core.n2_2
import app.ui.core.y1_2
import androidx.compose.runtime.Composer
import navigation.MainNavigator
import ru.x5.feature_store.main_catalog.mvi.MainCatalogEvent
import ru.x5.feature_store.main_catalog.mvi.MainCatalogState
import ui2.AppTheme
import topbar.CatalogTopBar
import unavailable.CatalogUnavailable
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
fun MainCatalogScreen(
    modifier: Modifier?,
    state: MainCatalogState,
    onEvent: ((MainCatalogEvent) -> Unit)?,
    onStart: (MainCatalogEvent) -> Unit,
    scaffoldState: j5_2?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-423858170)
    // Change flags, three bits per parameter
    val modifierDefault = defaults and 1
    var dirty = changed
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 6
    } else if ((changed and 6) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 4 else 2)
    }
    // state and onStart have no default bits, so they are compared whenever the caller leaves
    // their slot empty.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(state)) 32 else 16)
    }
    val onEventDefault = defaults and 4
    var currentOnEvent = onEvent
    if (onEventDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onEvent)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onStart)) 2048 else 1024)
    }
    var currentScaffoldState = scaffoldState
    if ((changed and 0x6000) == 0) {
        // scaffoldState is compared only when the caller supplied it. A defaulted one is recorded
        // as unchanged (8192), and its bits are cleared once the default is computed.
        dirty = dirty or (if ((defaults and 0x10) == 0 && composerImpl.changed(scaffoldState)) 16384 else 8192)
    }
    // 0x2493 keeps bit 0 plus the unchanged bit of all five slots. 9362 means the slots reported
    // 2, 16, 128, 1024 and 8192 with bit 0 clear, and only then is the whole body skipped.
    if (((dirty and 0x2493) != 9362 || !composerImpl.skipping)) {
        composerImpl.startDefaults()
        val empty = Composer.Empty
        // On a forced restart (bit 0 set) with defaults still valid, the defaults group is
        // skipped. The parameters then keep the values the restart lambda captured, so neither the
        // default handler nor the scaffold state is recreated.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier
            }
            if (onEventDefault != 0) {
                // The no-op default handler is remembered, so its identity stays the same across
                // recompositions.
                var defaultOnEvent = composerImpl.rememberedValue()
                if (defaultOnEvent === empty) {
                    defaultOnEvent = { _: MainCatalogEvent -> }
                    composerImpl.updateRememberedValue(defaultOnEvent)
                }
                currentOnEvent = defaultOnEvent as (MainCatalogEvent) -> Unit
            }
            if ((defaults and 0x10) != 0) {
                currentScaffoldState = h5_2.d(composerImpl)
                // Clearing the scaffold slot means the flags forwarded below carry no change
                // information for a freshly computed scaffold state.
                dirty = dirty and 0xe000.inv()
            }
        }
        composerImpl.endDefaults()
        val screenModifier = currentModifier!!
        // A null onEvent throws here when defaults value 4 is unset, and a null modifier throws on
        // the line above when defaults bit 0 is unset.
        val handler = currentOnEvent!!
        if (state.isEnabled) {
            composerImpl.startReplaceGroup(45448617)
            val backgroundColor = AppTheme.colors(composerImpl, AppTheme.`$stable`).background
            // (dirty shr 9) and 0x70 moves the scaffold-state bits (0xe000) into the callee's
            // second slot, so an unchanged 8192 becomes 16. The other flag values are fixed
            // constants.
            h5_2.a(
                screenModifier.f(n2_2.c), currentScaffoldState!!, CatalogScreenSingletons.scaffoldSlot, null, null,
                androidx.compose.runtime.internal.composableLambda(composerImpl, -806974333, true, { c: Composer, ch: Int -> CatalogTopBarContent(handler, c, ch) }), 1,
                false, null, 0.0f, 0L, 0L, 0L, backgroundColor, 0L,
                r1.e_2.e(
                    -1648177075,
                    { padding: y1_2, c: Composer, ch: Int -> CatalogScreenBody(state, onStart, handler, padding, c, ch) },
                    composerImpl,
                ),
                composerImpl, ((dirty shr 9) and 0x70) or 0x30180, 12582912, 98200,
            )
            // Separate replace-group keys keep the dialog and no-dialog branches in separate slot
            // groups. The empty group in the else branch still opens and closes when the dialog is
            // hidden.
            if (state.isDialogVisible) {
                composerImpl.startReplaceGroup(47160933)
                // 256 in the onEvent slot means changed. A defaulted onEvent sets 0x180, which
                // never equals 256, so the remembered lambdas are reused.
                val onEventChanged = (dirty and 0x380) == 256
                var onConfirm = composerImpl.rememberedValue()
                if (onEventChanged || onConfirm === empty) {
                    onConfirm = { handler(MainCatalogEvent.DialogConfirmed) }
                    composerImpl.updateRememberedValue(onConfirm)
                }
                // Read after onConfirm, so the two callbacks take fixed consecutive slots.
                var onDismiss = composerImpl.rememberedValue()
                if (onEventChanged || onDismiss === empty) {
                    onDismiss = { handler(MainCatalogEvent.DialogDismissed) }
                    composerImpl.updateRememberedValue(onDismiss)
                }
                CatalogDialog(null, onConfirm as () -> Unit, onDismiss as () -> Unit, composerImpl, 0, 1)
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(47398300)
                composerImpl.endReplaceGroup()
            }
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(47415133)
            val onEventChanged = (dirty and 0x380) == 256
            var onAction = composerImpl.rememberedValue()
            if (onEventChanged || onAction === empty) {
                onAction = { handler(MainCatalogEvent.UnavailableActionClicked) }
                composerImpl.updateRememberedValue(onAction)
            }
            // Only the modifier slot of dirty is forwarded.
            CatalogUnavailable(screenModifier, onAction as () -> Unit, composerImpl, dirty and 0xe, 0)
            composerImpl.endReplaceGroup()
        }
    } else {
        composerImpl.skipToGroupEnd()
    }
    // When a restart scope is returned, this lambda re-invokes the screen with the resolved
    // modifier, handler and scaffold state, and with changed bit 0 set.
    composerImpl.endRestartGroup()?.d = { c: Composer, _: Int ->
        MainCatalogScreen(
            currentModifier, state, currentOnEvent, onStart, currentScaffoldState, c, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults,
        )
    }
}

/**
 * Skips when bit 1 of changed is set and bit 0 is clear. onEvent is compared only to decide
 * whether onClick must be rebuilt.
 */
@Suppress("UNCHECKED_CAST")
private fun CatalogTopBarContent(onEvent: (MainCatalogEvent) -> Unit, composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    if (((changed and 3) != 2 || !composerImpl.skipping)) {
        val onEventChanged = composerImpl.changed(onEvent)
        var onClick = composerImpl.rememberedValue()
        if (onEventChanged || onClick === Composer.Empty) {
            onClick = { onEvent(MainCatalogEvent.TopBarClicked) }
            composerImpl.updateRememberedValue(onClick)
        }
        CatalogTopBar(false, null, onClick as () -> Unit, composerImpl, 6, 2)
    } else {
        composerImpl.skipToGroupEnd()
    }
}

@Suppress("UNCHECKED_CAST")
private fun CatalogScreenBody(
    state: MainCatalogState,
    onStart: (MainCatalogEvent) -> Unit,
    onEvent: (MainCatalogEvent) -> Unit,
    paddingValue: y1_2,
    composer: Composer,
    changed: Int,
) {
    // Only paddingValue is compared locally. Skipping depends on it and on bit 4 of the incoming
    // flags; state, onStart and onEvent are not compared here.
    var dirty = changed
    if ((dirty and 6) == 0) {
        dirty = dirty or (if ((composer as Composer).changed(paddingValue)) 4 else 2)
    }
    val composerImpl = composer as Composer
    if (((dirty and 0x13) != 18 || !composerImpl.skipping)) {
        val content = state.content
        if (content is MainCatalogState.Content.Error) {
            composerImpl.startReplaceGroup(-776987095)
            val error = (state.content as MainCatalogState.Content.Error).error
            val navigator = MainNavigator
            val navigatorChanged = composerImpl.changedInstance(navigator)
            var navigateToMain = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (navigatorChanged || navigateToMain === empty) {
                // The method reference is remembered, so ErrorState gets the same instance unless
                // MainNavigator is reported changed.
                navigateToMain = navigator::navigateToMain
                composerImpl.updateRememberedValue(navigateToMain)
            }
            // The non-short-circuit or makes both changed calls run, which keeps the slot reads in
            // order. onRetry replays state.startEvent through onStart.
            val retryChanged = composerImpl.changed(onStart) or composerImpl.changed(state)
            var onRetry = composerImpl.rememberedValue()
            if (retryChanged || onRetry === empty) {
                onRetry = { onStart(state.startEvent) }
                composerImpl.updateRememberedValue(onRetry)
            }
            ErrorState(error, null, false, navigateToMain as () -> Unit, onRetry as () -> Unit, composerImpl, 0, 3)
            composerImpl.endReplaceGroup()
        } else if (content is MainCatalogState.Content.Loaded) {
            composerImpl.startReplaceGroup(-776793500)
            // Only the loaded branch receives paddingValue.
            CatalogContent(c_2.z(Modifier, paddingValue), state, onEvent, composerImpl, 0, 0)
            composerImpl.endReplaceGroup()
        } else {
            // Loading and Refreshing compose only an empty group here; any other content subtype
            // reaches the throw.
            if (content !is MainCatalogState.Content.Loading && content !is MainCatalogState.Content.Refreshing) {
                throw q0_2.g(composerImpl, 944764824, false)
            }
            composerImpl.startReplaceGroup(-776439232)
            composerImpl.endReplaceGroup()
        }
        // Runs after every handled branch, so the skeleton is also composed for Error and Loaded,
        // with isLoading false. A defaults value of 1 makes the modifier fall back to Modifier,
        // and changed 0 makes the skeleton compare its own arguments.
        CatalogGridSkeleton(
            null,
            state.content is MainCatalogState.Content.Refreshing || state.content is MainCatalogState.Content.Loading,
            composerImpl,
            0,
            1,
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
}
