/*
 * RuStore push service that only keeps PushScopeHolder.scope alive while it exists, cancelling any
 * earlier scope on create and clearing it on destroy.
 */
package ru.fendatra.push

import Tf.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import pushscope.PushScopeHolder

class RuStoreMessagingFoodService : a_2() {

    override fun onCreate() {
        super.onCreate()

        PushScopeHolder.scope?.cancel()
        PushScopeHolder.scope = CoroutineScope(Dispatchers.IO)
    }

    override fun onDestroy() {
        super.onDestroy()

        PushScopeHolder.scope?.cancel()
        PushScopeHolder.scope = null
    }

    override fun c(message: Sf.a_2) {
        // Incoming RuStore messages are not processed.
    }
}
