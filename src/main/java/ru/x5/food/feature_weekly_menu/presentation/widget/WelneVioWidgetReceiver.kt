/*
 * Glance widget receiver that turns widget lifecycle callbacks and custom broadcast actions into
 * analytics events, navigation calls and background refreshes. Enabling the widget schedules the
 * next update through the worker's scheduler. Disabling it cancels that unique work, the children
 * of the shared scope and the use case's current job. Custom intents are dispatched on their
 * action string after the superclass has handled the intent. 'updateAction' launches the refresh
 * on the companion scope, so the coroutine is not tied to the short-lived receiver instance.
 */
package ru.x5.food.feature_weekly_menu.presentation.widget

import navigation.MenuUpdater

import weeklywidget.GlanceWidget
import weeklywidget.WidgetRefreshUseCase

import analytics.EventTracker

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.WorkManager

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class WelneVioWidgetReceiver : GlanceAppWidgetReceiver(), KoinComponent {

    /**
     * Resolved from Koin when the receiver is constructed, so Koin must already be started before
     * any broadcast arrives.
     */
    private val menuUpdater: MenuUpdater = get()

    // Shared by every receiver instance, since each broadcast gets a new one.
    private companion object {
        // MainScope combines a SupervisorJob with the Main dispatcher, so one failed refresh does
        // not cancel other running refreshes.
        val scope = MainScope()
    }

    private val refreshUseCase: WidgetRefreshUseCase = get()

    private val eventTracker: EventTracker = get()

    /**
     * Keyed by CoroutineExceptionHandler so the coroutine machinery finds it as the handler, and
     * refresh failures do not reach the thread's uncaught handler.
     */
    private val exceptionHandler = WidgetExceptionHandler(CoroutineExceptionHandler)

    override val glanceAppWidget: GlanceAppWidget = GlanceWidget()

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        eventTracker.track(EventTracker.Event.Deleted)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        WorkManager.getInstance(context).cancelUniqueWork(WelneVioWidgetUpdateWorker.TAG)
        // Only the children are cancelled, so the scope stays usable after the widget is
        // re-enabled; cancel() would close the scope permanently.
        scope.coroutineContext.cancelChildren()

        // The job is null when no refresh has been started, and the call is then skipped.
        refreshUseCase.job?.cancel(null)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        WelneVioWidgetUpdateWorker.WorkScheduler.scheduleNextUpdate(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The superclass routes the standard widget broadcasts to onUpdate, onDeleted and the
        // other callbacks. Actions not matched below are ignored.
        super.onReceive(context, intent)
        val action = intent.action ?: return
        when (action) {
            "widgetAddedFromAppAction" -> {
                eventTracker.track(EventTracker.Event.Added(EventTracker.AddSource.App))
            }

            "openWelneVioAction" -> {
                eventTracker.track(EventTracker.Event.Clicked(
                    recipeType = null,
                    title = "Меню на неделю"
                ))
                menuUpdater.openWelneVio()
            }

            "openRecipeAction" -> {
                // A missing extra gives 0. The click is still tracked, but navigation is skipped.
                val recipeId = intent.getIntExtra("recipeIdKey", 0)
                val recipeTitle = intent.getStringExtra("recipeTitleKey").orEmpty()
                eventTracker.track(
                    EventTracker.Event.Clicked(
                        recipeType = EventTracker.Recipe(recipeId),
                        title = recipeTitle,
                    )
                )
                if (recipeId != 0) {
                    menuUpdater.openRecipe(recipeId)
                }
            }

            "openFindRecipeAction" -> {
                menuUpdater.openFindRecipe()
            }

            "updateAction" -> {
                // The launch returns immediately, so onReceive does not wait for the refresh to
                // finish.
                scope.launch(exceptionHandler) { refreshUseCase.execute() }
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        eventTracker.track(EventTracker.Event.Added(EventTracker.AddSource.SystemSettings))
    }

    // Ignores errors thrown while refreshing the widget.
    class WidgetExceptionHandler(key: CoroutineContext.Key<*>): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }

    }
}
