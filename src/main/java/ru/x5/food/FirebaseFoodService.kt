/*
 * Handles Firebase push messages and token refreshes, with background jobs run in a coroutine
 * scope that exists only between onCreate and onDestroy.
 */
package ru.x5.food

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import d.i_2
import d.s_2
import d.y_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import o.d_2

class FirebaseFoodService : FirebaseMessagingService() {

    // Скоуп корутин живёт от onCreate до onDestroy
    private var scope: CoroutineScope? = null

    override fun onCreate() {
        super.onCreate()
        // Cancels any earlier scope so a repeated onCreate leaves only one live scope.
        scope?.cancel()
        scope = CoroutineScope(Dispatchers.IO)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope?.cancel()
        scope = null
    }

    override fun onMessageReceived(msg: RemoteMessage) {
        super.onMessageReceived(msg)

        // Returning here means these pushes reach neither d_2 call below.
        if (msg.data.containsKey("af-uinstall-tracking")) { // служебный пуш AppsFlyer для отслеживания удалений
            return
        }

        // Only messages with uniqueKey start the IO job, and it is skipped once onDestroy has
        // nulled the scope.
        msg.data["uniqueKey"]?.let { uniqueKey ->
            scope?.launch {
                d_2.a.d(
                    s_2(
                        applicationContext,
                        uniqueKey
                    )
                )
            }
        }

        // Runs synchronously, so it may finish before or after the launched job.
        d_2.a.b(
            false,
            i_2(applicationContext, msg, "News", null)
        )

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        // Runs directly on the calling thread, not in the scope.
        d_2.a.d(y_2(this, token))
    }
}
