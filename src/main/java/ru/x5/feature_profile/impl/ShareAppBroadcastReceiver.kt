/*
 * Handles the broadcast sent after the user picks a share target. It logs the chosen app's package
 * name, then watches the current activity. Once that activity is stopped and started again, it
 * tries the review flow once with the APP_SHARED trigger. Dependencies are resolved from the
 * global Koin container on first use.
 */
package ru.x5.feature_profile.impl

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.profile.event.ProfileEvent
import app.settings2.ActivityRefHolder
import app.review.ReviewLauncher
import app.review.ReviewTrigger
import org.koin.core.context.GlobalContext

class ShareAppBroadcastReceiver : BroadcastReceiver() {

    private val profileEvent: ProfileEvent by lazy { getProfileEvent() }

    private val reviewLauncher: ReviewLauncher by lazy { getReviewLauncher() }

    /**
     * Set by onStop, so onStart acts only after the user has left and returned.
     */
    private var wasStopped = false

    private fun observeActivity(activity: ComponentActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            // Adding the observer to a started activity replays onStart at once, while wasStopped
            // is still false. Removing the observer afterwards limits each share to one review
            // attempt.
            override fun onStart(owner: LifecycleOwner) {
                if (wasStopped) {
                    reviewLauncher.tryLaunchReviewFlow(activity, ReviewTrigger.APP_SHARED)
                    owner.lifecycle.removeObserver(this)
                    wasStopped = false
                }
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                wasStopped = true
            }

            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    override fun onReceive(context: Context, intent: Intent) {
        val extraComponentName = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        // A missing chosen component is still reported, as unknown.
        val packageName = extraComponentName?.packageName ?: "unknown"
        profileEvent.onEvent(ProfileEvent.Event.ChosenAppForShare(packageName))

        ActivityRefHolder.getActivityRef()
            ?.get()
            ?.let { activity ->
                observeActivity(activity)
            }
    }

    @JvmName("resolveProfileEvent") private fun getProfileEvent(): ProfileEvent =
        GlobalContext.get().get()

    @JvmName("resolveReviewLauncher") private fun getReviewLauncher(): ReviewLauncher =
        GlobalContext.get().get()
}
