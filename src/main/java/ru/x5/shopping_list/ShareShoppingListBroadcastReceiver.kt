/*
 * Receives the broadcast carrying the app picked in a share chooser and passes that app's package
 * name to the Koin-provided ShareAction as a ChosenApp event.
 */
package ru.x5.shopping_list

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import org.koin.core.context.GlobalContext
import share.ShareAction

class ShareShoppingListBroadcastReceiver : BroadcastReceiver() {

    /**
     * Resolved from Koin's global context on first use, so Koin must be started before a broadcast
     * arrives.
     */
    private val store: ShareAction by lazy { GlobalContext.get().get<ShareAction>() }

    override fun onReceive(context: Context, intent: Intent) {
        val clickedComponent = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        // A missing chosen component is reported as "unknown".
        store.accept(ShareAction.Event.ChosenApp(clickedComponent?.packageName ?: "unknown"))
    }

}
