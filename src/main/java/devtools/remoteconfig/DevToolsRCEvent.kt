package devtools.remoteconfig

/**
 * Events that can be triggered from the UI for remote config screens.
 */
sealed interface DevToolsRCEvent {
    /** Opens the edit dialog for a specific config. */
    class OpenEditDialog(
        val configKey: String,
        val currentValue: String,
        val configType: ConfigType
    ) : DevToolsRCEvent

    /** Closes the edit dialog. */
    data object CloseEditDialog : DevToolsRCEvent

    /** Updates the value being edited in the dialog. */
    class EditValueChanged(val value: String) : DevToolsRCEvent

    /** Saves the edited value as an override. */
    data object SaveEditedValue : DevToolsRCEvent

    /** Removes an override. */
    class DeleteOverride(
        val configKey: String,
        val configType: ConfigType
    ) : DevToolsRCEvent

    /** Toggles whether an override is active without deleting it. */
    class ToggleEnabled(
        val configKey: String,
        val isEnabled: Boolean,
        val configType: ConfigType
    ) : DevToolsRCEvent

    /** Restarts the app. */
    data object RestartApp : DevToolsRCEvent
}
