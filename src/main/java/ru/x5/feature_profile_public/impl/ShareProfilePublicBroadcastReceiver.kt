/*
 * Receives the broadcast sent after the user picks a target app in a share chooser, and reports
 * the chosen package, the shared text and a user id from the intent extras as an analytics event.
 * The analytics dispatcher is taken from the global Koin container on first use.
 */
package ru.x5.feature_profile_public.impl

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import org.koin.core.context.GlobalContext
import app.analytics2.ProfileAnalytics

class ShareProfilePublicBroadcastReceiver : BroadcastReceiver() {
    /**
     * Lazy, so the Koin lookup runs only when the first broadcast arrives.
     */
    private val dispatcher: ProfileAnalytics by lazy { inject() }

    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val chosenComponent: ComponentName? = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        
        // Missing extras become empty strings, and a missing chosen component is reported as
        // "unknown", so the event is always sent.
        val text = intent.getStringExtra(Intent.EXTRA_TEXT) ?: ""
        val userId = intent.getStringExtra("userId") ?: ""
        
        dispatcher.onEvent(
            ProfileAnalytics.ProfileEvent.ChosenAppForShare(
                chosenComponent?.packageName ?: "unknown",
                text,
                userId
            )
        )
    }

    companion object {
        private fun inject(): ProfileAnalytics = GlobalContext.get().get(
            ProfileAnalytics::class,
            null,
            null
        )
    }
}
