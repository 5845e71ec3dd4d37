/*
 * Holds one shared snackbar renderer whose shape matches the snackbar slot of SnackbarHost.
 */
package app.recipe.ui

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import app.ui.colors.AppColors
import ui2.AppTheme

/**
 * Being an object, it gives every caller the same lambda instance.
 */
object RecipeScreenHolder {

    // Snackbar drawn with the app's own background and action colors
    val snackbar: @Composable (SnackbarData) -> Unit = { data ->
        val actionColor = AppColors.snackbarAction
        Snackbar(
            snackbarData = data,
            backgroundColor = AppTheme.colors.snackbarBackground,
            actionColor = actionColor,
        )
    }
}
