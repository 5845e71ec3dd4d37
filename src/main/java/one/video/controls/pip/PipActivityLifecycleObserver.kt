/*
 * Registers holder.receiver for the "PipActionReceiver:intent_action" broadcast when the activity
 * is created; on destroy, it removes itself as an observer and unregisters that receiver, so one
 * registration spans one create-destroy cycle.
 */
package one.video.controls.pip

import android.content.IntentFilter

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import u7.PipHolder

internal class PipActivityLifecycleObserver(
    private val activity: ComponentActivity,
    private val holder: PipHolder
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val intentFilter = IntentFilter("PipActionReceiver:intent_action")

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from holder.receiver.
        ContextCompat.registerReceiver(
            activity,
            holder.receiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        activity.lifecycle.removeObserver(this)
        activity.unregisterReceiver(holder.receiver)
    }
}
