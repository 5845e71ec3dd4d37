/*
 * preview passes a g6_2 value to d along with the palette's snackbar action colour and the theme's
 * snackbar background. previewDefault renders StatusItem from a freshly constructed StatusUiState.
 * Lambda properties wrap both calls for use as composable content.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.ui.d
import app.ui.g6_2
import palette.Palette
import status.StatusUiState
import ui2.AppTheme

object PreviewComposables {

    @Composable
    fun preview(data: g6_2) {
        previewData(data)
    }

    @Composable
    private fun previewData(data: g6_2) {
        d(
            data,
            actionColor = Palette.snackbarAction,
            backgroundColor = AppTheme.colors.snackbarBackground
        )
    }

    @Composable
    fun previewDefault() {
        previewDefaultBody()
    }

    @Composable
    private fun previewDefaultBody() {
        StatusItem(
            status = StatusUiState()
        )
    }

    val previewContent: @Composable (g6_2) -> Unit = { data -> preview(data) }

    private val previewDefaultContent: @Composable () -> Unit = { previewDefault() }
}
