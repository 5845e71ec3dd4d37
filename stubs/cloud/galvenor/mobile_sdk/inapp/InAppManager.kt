// Stand-in for the Galvenor mobile (push/in-app messaging) SDK, which no registry here serves: it registers nothing with any server.
package cloud.galvenor.mobile_sdk.inapp

/** Listens to the in-app messages the SDK shows. No message is ever shown by the stand-in. */
open class InAppMessageListener

/** Hands the SDK's in-app message events to the registered listeners. */
class InAppCallbackHandler(val listeners: List<InAppMessageListener>)

/** The in-app message part of the SDK. */
object InAppManager {

    private val registry = InAppRegistry()

    fun inAppRegistry(): InAppRegistry = registry

    class InAppRegistry {
        @Volatile
        private var callback: InAppCallbackHandler? = null

        fun register(callback: InAppCallbackHandler) {
            this.callback = callback
        }
    }
}
