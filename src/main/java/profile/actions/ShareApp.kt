package profile.actions

import android.app.Activity
import app.core3.shareWithReceiver
import ru.x5.feature_profile.impl.ShareAppBroadcastReceiver

/**
 * Shares the app link through the system chooser; the chosen app is reported back to
 * ShareAppBroadcastReceiver (registered in the manifest), which tracks ChosenAppForShare - whose
 * objectId is this same link - and asks for a review once the user returns.
 */
internal fun Activity.shareApp() {
    shareWithReceiver(
        userId = "",
        receiverClass = ShareAppBroadcastReceiver::class.java,
        shareText = "https://share.example/app",
    )
}
