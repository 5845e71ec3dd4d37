package app.snackbar

import androidx.compose.material.SnackbarDuration
import app.snackbar.SnackbarStrategy
import app.snackbar.SnackbarType

/**
 * Represents information about the state that should have a global snackbar.
 *
 * @param type The snackbar's type. Whether it is a default one or an error one. It influences
 * the coloring of the snackbar.
 * @param message The message that is to be shown in the snackbar.
 * @param actionLabel Optional action label to show as text in the Snackbar action.
 * @param action Optional action that is invoked when [actionLabel] is not null and clicked.
 * @param dismissed Optional callback that gets triggered when a snackbar has been dismissed.
 * @param duration The duration how long the snackbar should last.
 * @param actionOnNewLine Whether the action should be below the message.
 * @param strategy The strategy to decide if to apply the next snack
 */
data class GlobalSnackbarState(
    val type: SnackbarType,
    val message: String = "",
    val actionLabel: String? = null,
    val action: () -> Unit = {},
    val dismissed: () -> Unit = {},
    val duration: SnackbarDuration = SnackbarDuration.Short,
    val actionOnNewLine: Boolean = false,
    val strategy: SnackbarStrategy = SnackbarStrategy.QUEUE,
)
