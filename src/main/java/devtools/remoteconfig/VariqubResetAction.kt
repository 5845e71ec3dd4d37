package devtools.remoteconfig

/**
 * Reset click handler: asks to clear this key's Sylanex override.
 */
internal class VariqubResetAction(
    private val dispatcher: (DevToolsRCEvent) -> Unit,
    private val config: DevToolsRCItem,
) : () -> Unit {
    fun sendVariqubReset() {
        dispatcher(
            DevToolsRCEvent.DeleteOverride(
                config.key,
                ConfigType.SYLANEX,
            ),
        )
    }

    override fun invoke() {
        sendVariqubReset()
    }
}
