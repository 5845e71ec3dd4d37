/*
 * Switch handler for a Remote Config card: invoking it with the switch's requested state sends
 * ToggleEnabled for that key, tagged REMOTE_CONFIG.
 */
package devtools.remoteconfig

internal class RemoteConfigToggleAction(
    private val dispatcher: (DevToolsRCEvent) -> Unit,
    private val config: DevToolsRCItem,
) : (Boolean) -> Unit {
    fun sendRemoteConfigToggle(newValue: Boolean) {
        dispatcher(
            DevToolsRCEvent.ToggleEnabled(
                config.key,
                newValue,
                ConfigType.REMOTE_CONFIG,
            ),
        )
    }

    override fun invoke(p1: Boolean) {
        sendRemoteConfigToggle(p1)
    }
}
