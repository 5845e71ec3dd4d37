/*
 * Renders a home-screen widget from an injected store. The content collects the store's state flow
 * and asks the store to load data once. It draws each state inside GlanceTheme: a placeholder
 * column while loading, the content on success, and an error view for failures and the idle state.
 * Dependencies resolve through the global Koin context.
 */
package app.ui.menu

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import org.koin.core.context.GlobalContext
import app.error.AppError.OfflineFailure
import result.ErrorDetails
import result.WelneVioWidgetState
import app.ui.menu.MealItemView.ShowError
import app.ui.menu.WelneVioWidgetContent as WelneVioContent
import androidx.glance.GlanceTheme
import app.widget.WelneVioWidgetStore
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WelneVioWidget : GlanceAppWidget(), KoinComponent {

    /**
     * Resolved lazily through getKoin, so the global Koin context must be started before first
     * access.
     */
    private val stateHolder: WelneVioWidgetStore by inject()


    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { WidgetLayout(this) }
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    @Composable
    private fun WidgetLayout(widget: WelneVioWidget) {
        // Each new emission from the store recomposes the widget with the latest state.
        val state = widget.stateHolder.stateFlow.collectAsState()

        // The Unit key runs the load once when the content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            widget.stateHolder.loadData()
        }

        GlanceTheme {
            renderState(state)
        }

    }

    @Composable
    private fun renderState(state: State<WelneVioWidgetState>) {

        when (val value = state.value) {
            is WelneVioWidgetState.Loading -> {
                // getColumnContent returns a composable, which is invoked right away.
                MenuComposables.getColumnContent()()
            }

            is WelneVioWidgetState.Success -> {
                WelneVioContent(value.data)
            }

            is WelneVioWidgetState.Error -> {
                // Only the offline failure maps to the no-connection message; any other error
                // shows the common one.
                ShowError( if (value.error == OfflineFailure.offline) ErrorDetails.NO_INTERNET_CONNECTION else  ErrorDetails.COMMON)
            }

            // Idle is shown as an unavailable-service error rather than as a placeholder.
            WelneVioWidgetState.Idle -> {
                ShowError(ErrorDetails.SERVICE_NOT_AVAILABLE)
            }
        }
    }
}
