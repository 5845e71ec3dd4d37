package app.ui.menu

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import app.di.getAppKoin
import app.error.OfflineFailure
import result.ErrorDetails
import result.Result
import app.ui.menu.ShowError
import app.ui.menu.WelneVioContent
import app.ui.menu.showBody
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class WelneVioWidget : GlanceAppWidget(), KoinComponent {

    /**
     * Resolved once per widget instance, through the getKoin override below.
     */
    private val stateHolder: WelneVioWidgetStore = getKoin().get()


    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { WidgetLayout(this) }
    }

    override fun getKoin(): Koin {
        return getAppKoin()
    }

    @Composable
    private fun WidgetLayout(widget: WelneVioWidget) {
        val state = widget.stateHolder.stateFlow.collectAsState()

        // Keyed on Unit, so loadData runs once when the content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            widget.stateHolder.loadData()
        }

        com.bumptech.glide.d_2.H(null) {
            renderState(state)
        }

    }

    @Composable
    private fun renderState(state: State<Result<*>>) {

        when (val value = state.value) {
            is Result.Loading -> {
                showBody()
            }

            is Result.Success -> {
                WelneVioContent(value.data)
            }

            is Result.Error -> {
                // Only OfflineFailure.instance maps to the no-connection message; every other
                // error shows the common one.
                ShowError( if (value.error == OfflineFailure.instance) ErrorDetails.NO_INTERNET_CONNECTION else  ErrorDetails.COMMON)
            }

            // Idle is shown as service-not-available rather than as loading.
            Result.Idle -> {
                ShowError(ErrorDetails.SERVICE_NOT_AVAILABLE)
            }
        }
    }
}
