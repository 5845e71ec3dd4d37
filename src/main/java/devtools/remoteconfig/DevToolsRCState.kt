package devtools.remoteconfig

import app.product.ProductList
import app.util.collections.toProductList

/**
 * Immutable UI state representation for remote config screens.
 */
data class DevToolsRCState(
    val sylanexConfigs: ProductList = toProductList(emptyList()),
    val remoteConfigs: ProductList = toProductList(emptyList()),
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
