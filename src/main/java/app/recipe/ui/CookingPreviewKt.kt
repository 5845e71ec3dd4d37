/*
 * Renders the recipe screen from a RecipeState snapshot. The state's dialog flags decide which
 * dialogs are shown, and its error flag raises a global error snackbar. The main content is always
 * drawn afterwards. Every user event goes back through onAction instead of changing state here.
 */
package app.recipe.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.ui.h5_2
import app.ui.j5_2
import common.R as CommonR
import app.snackbar.LocalGlobalSnackbarDelegate as LocalSnackbarController
import dialogs.ConfirmationDialog
import dialogs.RecipeAlertDialog
import navigation.NavigationAction
import recipe.R
import recipeaction.AlertDialogAction
import recipeaction.ConfirmationDialogAction
import recipeaction.RecipeAction
import app.recipe.details.RecipeState
import app.snackbar.GlobalSnackbarState as SnackbarMessage
import app.snackbar.SnackbarType

@Composable
public fun recipeScreen(
    recipeState: RecipeState,
    isLoading: Boolean,
    onAction: (RecipeAction) -> Unit = {},
    contentState: j5_2 = h5_2.d(),
    onNavigate: (NavigationAction) -> Unit = {},
    onErrorRetry: () -> Unit = {},
) {
    if (recipeState.dialogs.confirmation.isVisible) {
        // Confirming dispatches Dismiss before Confirm, so the handler always receives the hide
        // action first and then the confirmation.
        ConfirmationDialog(
            onConfirm = {
                onAction(ConfirmationDialogAction.Dismiss)
                onAction(ConfirmationDialogAction.Confirm)
            },
            onDismiss = { onAction(ConfirmationDialogAction.Dismiss) },
        )
    }

    // Always composed, with visibility passed in as a parameter, unlike the confirmation dialog
    // above, which is only composed when visible.
    RecipeAlertDialog(
        isVisible = recipeState.dialogs.isAlertVisible,
        onConfirm = { onAction(AlertDialogAction.Confirm) },
        onDismiss = { onAction(AlertDialogAction.Dismiss) },
    )

    if (recipeState.error.isVisible) {
        // The same callback serves as both the snackbar action and its dismissal
        val snackbarMessage = SnackbarMessage(
            SnackbarType.ERROR,
            stringResource(CommonR.string.error_generic),
            stringResource(R.string.retry).uppercase(),
            onErrorRetry,
            onErrorRetry,
            isDismissible = true,
        )
        // Shown once each time the error becomes visible, not on every recomposition.
        val snackbarController = LocalSnackbarController.current
        LaunchedEffect(Unit) {
            snackbarController.show(snackbarMessage)
        }
    }

    // Drawn in every state, including loading and error; onErrorRetry is not passed on, so retry
    // is reachable only through the snackbar.
    recipeScreenContent(recipeState, isLoading, onAction, contentState, onNavigate)
}
