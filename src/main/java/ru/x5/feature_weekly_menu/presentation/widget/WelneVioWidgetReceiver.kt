/*
 * Handles broadcasts for the weekly-menu Glance widget. Lifecycle callbacks start and stop the
 * delayed refresh through Scheduler. Custom action strings either reload data through
 * WelneVioWidgetStore, navigate through WidgetNavigator, or record analytics. super.onReceive
 * dispatches the standard widget broadcasts to onEnabled, onUpdate, onDeleted and onDisabled
 * before the custom actions are matched.
 */
package ru.x5.feature_weekly_menu.presentation.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import widget.events.WidgetEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.widget2.WidgetNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.menu.WelneVioWidget as WelneVioGlanceWidget
import ru.x5.feature_weekly_menu.presentation.widget.WelneVioWidgetUpdateWorker.Scheduler
import app.widget.WelneVioWidgetStore
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class WelneVioWidgetReceiver : GlanceAppWidgetReceiver(), KoinComponent {
    private val router: WidgetNavigator by inject()
    /**
     * Launched coroutines run on the main dispatcher; onDisabled cancels this scope together with
     * any pending store load.
     */
    private val scope = MainScope()
    private val menuStore: WelneVioWidgetStore by inject()
    private val analytics: WidgetEvent by inject()
    private val exceptionHandler = CoroutineErrorHandler()
    override val glanceAppWidget: GlanceAppWidget = WelneVioGlanceWidget()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Enqueues only the first delayed refresh; each worker run then enqueues the next one.
        Scheduler.scheduleUpdates(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Scheduler.cancelUpdates(context)
        scope.cancel()
        menuStore.cancelLoading()
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        analytics.track(WidgetEvent.Event.WidgetDeleted)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // The action strings must match those set on the widget's intents, and unknown actions do
        // nothing. updateAction runs loadData on the main scope, and exceptionHandler swallows its
        // failures so they do not reach the default handler.
        when (intent.action) {
            "updateAction" -> scope.launch(exceptionHandler) {
                menuStore.loadData()
            }
            "openRecipeAction" -> {
                // A missing extra yields 0. The click is still tracked with id 0, but navigation
                // is skipped by the check below, and a missing title is tracked as an empty
                // string.
                val recipeId = intent.getIntExtra("recipeIdKey", 0)
                val recipeTitle = intent.getStringExtra("recipeTitleKey").orEmpty()
                analytics.track(
                    WidgetEvent.Event.WidgetClick(
                        recipeId = WidgetEvent.RecipeId(recipeId),
                        title = WidgetEvent.Title(recipeTitle),
                    )
                )
                if (recipeId != 0) router.openRecipe(recipeId)
            }

            "openFindRecipeAction" -> router.openFindRecipe()

            "openWelneVioAction" -> {
                analytics.track(
                    WidgetEvent.Event.WidgetClick(
                        title = WidgetEvent.Title("Меню на неделю"),
                    )
                )
                router.openWelneVio()
            }

            "widgetAddedFromAppAction" ->
                analytics.track(WidgetEvent.Event.WidgetAdded(WidgetEvent.EventLocation.App))
        }
    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Recorded with SystemSettings as the location on every onUpdate broadcast; additions
        // started from the app arrive as widgetAddedFromAppAction instead.
        analytics.track(WidgetEvent.Event.WidgetAdded(WidgetEvent.EventLocation.SystemSettings))
    }

    /**
     * Its empty body means an exception from loadData ends the refresh coroutine silently.
     */
    private class CoroutineErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Failures of the widget refresh are ignored.
        }
    }
}

private fun WidgetEvent.track(event: WidgetEvent.Event) = onEvent(event)
