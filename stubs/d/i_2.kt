// Stand-in for the push SDK's obfuscated "handle remote message" task d.i_2 (no registry serves the SDK): no SDK shows the message, so it reports the message as not handled.
package d

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

class i_2(val context: Context, val message: RemoteMessage, val channelName: String, val extra: Any?) : () -> Boolean {
    override fun invoke(): Boolean = false
}
