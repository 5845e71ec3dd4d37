/*
 * Handles the broadcast fired after a share chooser pick: it reports the chosen app's package
 * name, then watches the current activity's lifecycle.
 */
package ru.x5.food.feature_profile.impl

import shareapp.ActionHandlerFactory
import shareapp.ProcessorFactory
import shareapp.ShareLifecycleObserver
import actions.ActionHandler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import currentactivity.ActivityHolder

class ShareAppBroadcastReceiver : BroadcastReceiver() {
    /**
     * Built lazily by its factory on first use.
     */
    val actionHandler: ActionHandler by lazy(ActionHandlerFactory())

    val processor by lazy(ProcessorFactory())

    var registered = false

    override fun onReceive(context: Context, intent: Intent) {
        val component = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)

        // Reports "unknown" when no chosen component is attached.
        actionHandler.accept(ActionHandler.Input.Shared(label = component?.packageName ?: "unknown"))

        // Attaching the observer is skipped when no activity reference is held.
        val activity = ActivityHolder.ref?.get() as AppCompatActivity? ?: return
        activity.lifecycle.addObserver(ShareLifecycleObserver(this, activity))
    }
}
