/*
 * Receives the broadcast sent after the user picks a target in a share chooser, and forwards the
 * chosen app's package, the shared text, the user id and the location as one event to the handler.
 */
package ru.x5.feature_profile_private.impl.profile_private

import app.analytics2.ProfileUiEvent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import org.koin.core.context.GlobalContext

class ShareProfilePrivateBroadcastReceiver : BroadcastReceiver() {
    /**
     * Resolved from the global Koin container on first use, so Koin must be started before a
     * broadcast arrives.
     */
    private val handler: ProfileUiEvent by lazy {
        GlobalContext.get().get<ProfileUiEvent>(
            ProfileUiEvent::class,
            null,
            null
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        val chosenComponent: ComponentName? =
            intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        val url: String = intent.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        val userId: String = intent.getStringExtra("userId").orEmpty()
        val location: String = intent.getStringExtra("location").orEmpty()
        // Missing extras become empty strings; a missing chosen component is reported as unknown.
        val packageName: String = chosenComponent?.packageName ?: "unknown"
        val event = ProfileUiEvent.UiEvent.ChosenAppForShare(
            chosenApp = packageName,
            url = url,
            userId = userId,
            location = location
        )

        handler.onEvent(event)
    }

    companion object
}
