package devtools.remoteconfig

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Immutable UI state representation for remote config screens.
 */
data class DevToolsRCState(
    val sylanexConfigs: ImmutableList<DevToolsRcItem> = persistentListOf(),
    val remoteConfigs: ImmutableList<DevToolsRcItem> = persistentListOf(),
    val editDialog: EditDialogState = EditDialogState(),
    /** Whether changed overrides need an app restart to take effect. */
    val isRestartRequired: Boolean = false,
) {
    /**
     * The default instance is a hidden dialog with an empty key and value.
     */
    data class EditDialogState(
        val isVisible: Boolean = false,
        val configKey: String = "",
        val editedValue: String = "",
        val configType: ConfigType = ConfigType.SYLANEX
    )
}
