package ru.fendatra.push.ucp.notification

import ucpmodel.UcpAction

import ucphandler.UcpNotificationHandler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * BroadcastReceiver для обработки кнопок "Прочитано" и "Закрыть" в уведомлении UCP.
 *
 * Тонкий слой — только получает интент и передаёт в [UcpNotificationHandler].
 */

class UcpNotificationReceiver : BroadcastReceiver() {
    /**
     * Resolved once per receiver instance, when the instance is created.
     */
    val notificationHandler: UcpNotificationHandler = DependencyHolder().handler

    /**
     * Koin lookup is wrapped here so the receiver itself need not be a KoinComponent.
     */
    private class DependencyHolder : KoinComponent {
        val handler: UcpNotificationHandler = get()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Without a message id the intent is dropped before the action is checked, so neither
        // button reaches the handler.
        val messageId = intent.getStringExtra("__ucp_message_id__") ?: return
        when (intent.action) {
            "ru.fendatra.push.ucp.ACTION_CLOSED" -> notificationHandler.handle(UcpAction.CLOSE, messageId)
            "ru.fendatra.push.ucp.ACTION_READ" -> { // ACTION_READ не обрабатывается.
            }
        }
    }
}
