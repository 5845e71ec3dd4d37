/*
 * Edit handler for a Remote Config card: invoking it sends OpenEditDialog for the key, prefilled
 * with the override if one is set, else the current value.
 */
package devtools.remoteconfig

internal class RemoteConfigLinkAction(
    private val dispatcher: (DevToolsRCEvent) -> Unit,
    private val config: DevToolsRCItem,
) : () -> Unit {
    fun sendRemoteConfigLink() {
        val value = config.overrideValue ?: config.value
        dispatcher(
            DevToolsRCEvent.OpenEditDialog(
                config.key,
                value,
                ConfigType.REMOTE_CONFIG,
            ),
        )
    }

    override fun invoke() {
        sendRemoteConfigLink()
    }
}
