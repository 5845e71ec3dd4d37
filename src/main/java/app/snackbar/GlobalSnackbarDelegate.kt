package app.snackbar

import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType

/**
 * Delegate for handling a SnackBar in a view. It encapsulates a lot of the
 * logic that is to show a snackbar.
 *
 * @param snackbarHostState The [SnackbarHostState] in which to show the SnackBar.
 * @param coroutineScope The [CoroutineScope] in which we're going to launch the
 * suspending show snackbar [CoroutineScope.launch]
 */
class GlobalSnackbarDelegate(
    private val snackbarHostState: SnackbarHostState,
    private val coroutineScope: CoroutineScope,
) {

    private var type = SnackbarType.DEFAULT

    var actionOnNewLine = false
        private set

    private var onDismissed: () -> Unit = {}

    /**
     * Retrieves the background color.
     * Depending on the current snack type (default or error),
     * a color resource is retrieved based on the current Theme
     */
    @get:Composable
    val backgroundColor: Color
        get() = when (type) {
            SnackbarType.DEFAULT -> AppUtils.chooseThemeTheColor(
                ThemeColors.surfaceDarkerBlack,
                ThemeColors.surfaceDarkerBlack,
            )

            SnackbarType.ERROR -> AppUtils.chooseThemeTheColor(
                ThemeColors.surfaceDarkerBlack,
                ThemeColors.surfaceDarkerBlack,
            )
        }

    /**
     * Retrieves the text color.
     * Depending on the current snack type (default or error),
     * a color resource is retrieved based on the current Theme
     */
    @get:Composable
    val textColor: Color
        get() = when (type) {
            SnackbarType.DEFAULT -> AppUtils.chooseThemeTheColor(
                ThemeColors.surfaceLighterWhite,
                ThemeColors.surfaceLighterWhite,
            )

            SnackbarType.ERROR -> AppUtils.chooseThemeTheColor(
                ThemeColors.surfaceLighterWhite,
                ThemeColors.surfaceLighterWhite,
            )
        }

    /**
     * Retrieves the action text color.
     * Depending on the current snack type (default or error),
     * a color resource is retrieved based on the current Theme
     */
    @get:Composable
    val actionColor: Color
        get() = when (type) {
            // The two types differ only in the action color; background and text colors are the
            // same for both.
            SnackbarType.DEFAULT -> AppUtils.chooseThemeTheColor(
                ThemeColors.primaryDeclineRed,
                ThemeColors.primaryDeclineRed,
            )

            SnackbarType.ERROR -> AppUtils.chooseThemeTheColor(
                ThemeColors.errorDeclineRed,
                ThemeColors.errorDeclineRed,
            )
        }

    /** Same as [showSnackbar]. */
    fun show(state: GlobalSnackbarState) = showSnackbar(state)

    /**
     * Shows a new snackbar.
     *
     * @param state The information the snackbar contains.
     */
    fun showSnackbar(state: GlobalSnackbarState) {
        // These fields are overwritten before the show is even queued, so the colors and layout
        // always follow the latest call, even while an earlier snackbar is still on screen under
        // QUEUE.
        type = state.type
        actionOnNewLine = state.actionOnNewLine
        onDismissed = state.action
        coroutineScope.launch {

            // decide if we should show this snackbar
            when (state.strategy) {
                // Dismissing makes the earlier showSnackbar call return Dismissed, so the previous
                // state's dismissed callback runs before this one is shown.
                SnackbarStrategy.REPLACE -> snackbarHostState.currentSnackbarData?.dismiss()
                SnackbarStrategy.KEEP_PREVIOUS_IF_EQUALS -> {
                    val shownMessage = snackbarHostState.currentSnackbarData?.message
                    // When the same message is already on screen, this state is dropped entirely:
                    // its action and dismissed callbacks never run, yet type and actionOnNewLine
                    // were already replaced above.
                    if (shownMessage == state.message &&
                        snackbarHostState.currentSnackbarData != null
                    ) {
                        return@launch // keep the current snackbar
                    }
                    // otherwise we dismiss it
                    if (snackbarHostState.currentSnackbarData != null &&
                        snackbarHostState.currentSnackbarData?.message != state.message
                    ) {
                        // A different message is dismissed, so its dismissed callback fires and
                        // the new one takes its place.
                        snackbarHostState.currentSnackbarData?.dismiss()
                    }
                }

                // nothing to do here
                SnackbarStrategy.QUEUE -> {}
            }

            // Launch it in the default queueing approach
            when (
                snackbarHostState.showSnackbar(
                    message = state.message,
                    actionLabel = state.actionLabel,
                    duration = state.duration,
                )
            ) {
                // This suspends until the snackbar closes, and exactly one of these two callbacks
                // runs for it. Under QUEUE it first waits behind any snackbar already showing.
                SnackbarResult.ActionPerformed -> state.action()
                SnackbarResult.Dismissed -> state.dismissed()
            }
        }
    }
}

/**
 * The global snackbar delegate of the screen; the app's root composable provides it
 * (see [GlobalSnackbarHost]).
 */
val LocalGlobalSnackbarDelegate = staticCompositionLocalOf<GlobalSnackbarDelegate> {
    error("No GlobalSnackbarDelegate provided: wrap the content in GlobalSnackbarHost")
}
