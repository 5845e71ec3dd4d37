package devtools.remoteconfig

/**
 * Switch handler: passes the switch's new state for this key, tagged SYLANEX.
 */
internal class VariqubToggleAction(
    private val dispatcher: (DevToolsRCEvent) -> Unit,
    private val config: DevToolsRCItem,
) : (Boolean) -> Unit {
    fun sendVariqubToggle(newValue: Boolean) {
        dispatcher(
            DevToolsRCEvent.ToggleEnabled(
                config.key,
                newValue,
                ConfigType.SYLANEX,
            ),
        )
    }

    override fun invoke(p1: Boolean) {
        sendVariqubToggle(p1)
    }
}
