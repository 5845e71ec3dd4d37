/*
 * Checks for placed home-screen widgets of one receiver class and asks AppWidgetManager to pin a
 * new one.
 */
package app.feature

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import ru.x5.feature_weekly_menu.presentation.widget.WelneVioWidgetReceiver

class WidgetPinner(private val context: Context) : AddWidgetManager {
    override fun hasWidgetsPlaced() : Boolean {
        val provider = ComponentName(context, WelneVioWidgetReceiver::class.java)
        val widgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = widgetManager.getAppWidgetIds(provider)
        // True when at least one widget of that provider is placed.
        return appWidgetIds.isNotEmpty()
    }
    override fun requestPinWidget() {
        val intent = Intent(context,  WelneVioWidgetReceiver::class.java).apply {
            action = "widgetAddedFromAppAction"
        }
        val provider = ComponentName(context, WelneVioWidgetReceiver::class.java)

        val widgetManager =
            context.getSystemService(AppWidgetManager::class.java)
        // Nothing happens when the manager is unavailable or pinning is unsupported. Otherwise the
        // launcher gets an immutable broadcast with the custom action and request code 0, which
        // updates any matching pending one. It is delivered to the receiver once the widget is
        // pinned.
        if (widgetManager != null && widgetManager.isRequestPinAppWidgetSupported) {
            widgetManager.requestPinAppWidget(
                provider,
                null,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }
    }
}
