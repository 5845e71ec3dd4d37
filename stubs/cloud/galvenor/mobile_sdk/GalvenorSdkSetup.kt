// Stand-in for the Galvenor mobile (push/in-app messaging) SDK, which no registry here serves: it registers nothing with any server.
package cloud.galvenor.mobile_sdk

import android.app.Application
import android.content.Context
import cloud.galvenor.mobile_sdk.pushes.PushService

/** Keeps the application context for the SDK. */
object GalvenorSdkSetup {

    @Volatile
    private var context: Context? = null

    fun attach(context: Context) {
        this.context = context.applicationContext
    }
}

/** Tells the SDK the host application's name. */
data class SetAppNameAction(val appName: String, val source: Int)

/** Starts the SDK with its configuration and the push services to use. */
class InitializeCommand(
    val application: Application,
    val configuration: GalvenorConfiguration,
    val pushServices: List<PushService>,
)
