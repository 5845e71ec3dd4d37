/*
 * Keeps the menu widget's state in a flow and sends every state set through setState to all Glance
 * widget instances and to analytics. loadData moves the state from Loading to Idle, Success or
 * Error. Creating the store starts a coroutine that watches author blocking and rewrites the
 * blocked flag of recipes in a Success state. If getWebRef returns null, no watcher starts and job
 * stays null.
 */
package app.widget

import android.content.Context
import androidx.glance.appwidget.updateAll
import app.analytics2.ErrorReporter
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.error.mapError
import app.menu.widget.MenuSource
import app.settings2.WebViewRefHolder
import app.widget3.WelneVioWidgetModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import result.WelneVioWidgetState
import app.ui.menu.WelneVioWidget as WelneVioGlanceWidget
import widget.events.WidgetEvent
import java.util.TimeZone
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class WelneVioWidgetStore(
    private val interactor: MenuSource,
    private val nonFatalCrashlytics: ErrorReporter,
    private val analytics: WidgetEvent,
    private val context: Context,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
) {

    /**
     * Starts as Loading before any load, so collectors never see an empty value.
     */
    private val state = MutableStateFlow<WelneVioWidgetState>(WelneVioWidgetState.Loading)
    val stateFlow: StateFlow<WelneVioWidgetState> = state

    private val exceptionHandler = ExceptionHandler()
    private var job: Job? = null

    init {
        job?.cancel()
        job = WebViewRefHolder.getWebRef()?.launch(exceptionHandler) {
            observeAuthorBlockingUseCase.observe(
                onChange = { authorId, isBlocked ->
                    when (val current = state.value) {
                        is WelneVioWidgetState.Success -> {
                            // For example, if author 7 becomes blocked, every recipe with authorId
                            // 7 gets blocked = true and all other recipes stay the same. Changes
                            // that arrive in any state other than Success are dropped.
                            val updated = WelneVioWidgetModel(
                                recipeList = current.data.recipeList.map { recipe ->
                                    if (recipe.authorId == authorId) {
                                        recipe.copy(blocked = isBlocked)
                                    } else recipe
                                }
                            )
                            // Written straight to the flow rather than through setState, so this
                            // change neither refreshes the widgets nor sends an analytics event.
                            state.value = current.copy(data = updated)
                        }
                        else -> Unit
                    }
                }
            )
        }
    }

    /**
     * Each call first reports Loading, then ends in exactly one of Idle, Success or Error.
     */
    suspend fun loadData() {
        setState(WelneVioWidgetState.Loading)
        // When the widget is turned off in the config the menu is never fetched.
        if (!interactor.isAvailable()) {
            setState(WelneVioWidgetState.Idle)
            return
        }
        interactor.loadData().onSuccess {
            setState(WelneVioWidgetState.Success(it))
        }.onFailure {
            // The Error state is set before the error is reported, so the widget shows the failure
            // even if reporting is slow.
            setState(WelneVioWidgetState.Error(it.mapError()))
            nonFatalCrashlytics.reportError(
                it,
                mapOf(
                    "location" to "${WelneVioWidgetStore::class.simpleName}, onFailure",
                    "time" to System.currentTimeMillis(),
                    "timeZone" to TimeZone.getDefault()
                )
            )
        }
    }

    /**
     * Cancels only the author-blocking watcher started at creation, not a loadData call that is
     * running.
     */
    fun cancelLoading() {
        job?.cancel()
    }

    /**
     * The widgets are refreshed both before and after the analytics event. Error maps to Error
     * with the error's text, Idle to Plug, Loading to Load and Success to Success.
     */
    suspend fun setState(newState: WelneVioWidgetState) {
        state.value = newState
        WelneVioGlanceWidget().updateAll(context)
        when (newState) {
            is WelneVioWidgetState.Error -> analytics.onEvent(
                WidgetEvent.Event.WidgetStatus(
                    widgetStatus = WidgetEvent.WidgetStatus.Error,
                    context = newState.error?.toString()
                )
            )
            WelneVioWidgetState.Idle -> analytics.onEvent(
                WidgetEvent.Event.WidgetStatus(
                    widgetStatus = WidgetEvent.WidgetStatus.Plug,
                    context = null
                )
            )
            WelneVioWidgetState.Loading -> analytics.onEvent(
                WidgetEvent.Event.WidgetStatus(
                    widgetStatus = WidgetEvent.WidgetStatus.Load,
                    context = null
                )
            )
            is WelneVioWidgetState.Success -> analytics.onEvent(
                WidgetEvent.Event.WidgetStatus(
                    widgetStatus = WidgetEvent.WidgetStatus.Success,
                    context = null
                )
            )
        }
        WelneVioGlanceWidget().updateAll(context)
    }

    /**
     * Passed to launch at creation, so an uncaught failure of the watcher ends up here.
     */
    private class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Failures of the observing coroutine are ignored.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }
}
