/*
 * Receives the broadcast sent after the user picks an app in the system share sheet, records the
 * chosen app's package name with the analytics tracker, then attaches a ShareAppObserver to the
 * current activity's lifecycle. The tracker and share service are built lazily by their factory
 * objects on first access.
 */
package ru.x5.food.feature_profile

import activity.CurrentActivity

import analytics.Tracker

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import lifecycle.ShareAppObserver

import share.ShareService

class ShareAppBroadcastReceiver : BroadcastReceiver() {

    @JvmField
    var handled = false

    /**
     * The tracker is first created inside onReceive, when value is read.
     */
    @JvmField
    val tracker: Lazy<Tracker> =
        lazy(TrackerFactory)
    @JvmField
    val shareService: Lazy<ShareService> =
        lazy(ShareServiceFactory)

    override fun onReceive(context: Context, intent: Intent) {
        // Report which app the user picked in the share sheet
        val selectedComponent =
            intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        val name = selectedComponent?.packageName
        // When the extra or its component is missing, the event is tracked as "unknown".
        tracker.value.track(Tracker.Event.AppShared(name ?: "unknown"))

        // Returns early, with no observer added, when no activity reference is held or it has been
        // cleared.
        val listener: AppCompatActivity = CurrentActivity.reference?.get() as AppCompatActivity? ?: return
        listener.lifecycle.addObserver(ShareAppObserver(this, listener))
    }
}
