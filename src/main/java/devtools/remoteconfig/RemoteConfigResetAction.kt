/*
 * Reset handler for a Remote Config card: invoking it sends DeleteOverride for the card's key,
 * tagged REMOTE_CONFIG, without checking whether an override exists.
 */
package devtools.remoteconfig

internal class RemoteConfigResetAction(
    private val dispatcher: (DevToolsRCEvent) -> Unit,
    private val config: DevToolsRCItem,
) : () -> Unit {
    fun sendRemoteConfigReset() {
        dispatcher(
            DevToolsRCEvent.DeleteOverride(
                config.key,
                ConfigType.REMOTE_CONFIG,
            ),
        )
    }

    override fun invoke() {
        sendRemoteConfigReset()
    }
}
