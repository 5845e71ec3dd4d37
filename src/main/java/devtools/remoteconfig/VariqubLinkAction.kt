package devtools.remoteconfig

/**
 * Edit click handler for Sylanex: prefills the override if set, else the current value.
 */
internal class VariqubLinkAction(
    private val dispatcher: (DevToolsRCEvent) -> Unit,
    private val config: DevToolsRCItem,
) : () -> Unit {
    fun sendVariqubLink() {
        val value = config.overrideValue ?: config.value
        dispatcher(
            DevToolsRCEvent.OpenEditDialog(
                config.key,
                value,
                ConfigType.SYLANEX,
            ),
        )
    }

    override fun invoke() {
        sendVariqubLink()
    }
}
