/*
 * Records a click analytics event when the system chooser reports which app the user picked,
 * tagging the event with that app's package name.
 */
package ru.x5.food.analytics

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.content.StringIds
import org.koin.java.KoinJavaComponent

class ShortcutSendMailBroadcastReceiver : BroadcastReceiver() {

    /**
     * Lazy, so Koin is only queried on the first broadcast and must be started by then.
     */
    private val sender: AnalyticsEvent2 by lazy { KoinJavaComponent.getKoin().get<AnalyticsEvent2>() }

    override fun onReceive(context: Context, intent: Intent) {
        val extra: ComponentName? = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)

        // A missing chosen component is labelled "unknown" rather than sent as null.
        sender.onEvent(
            AnalyticsEvent2.EventBase.ClickEvent(
                context.getString(StringIds.fifth),
                extra?.packageName ?: "unknown"
            )
        )
    }
}
