/*
 * Backs a developer screen that lists two sets of config values, Sylanex and remote config, each
 * paired with an optional local override, and lets the user edit, toggle or delete those
 * overrides. Init starts two loaders. Each builds its item list from live values and stored
 * overrides, writes it into the shared StateStore, then keeps collecting override changes to patch
 * that list. A third watcher mirrors the restart-required flag into state. Editing runs
 * startEditing, updateEditedValue, then saveEditedValue, which writes through the repository
 * chosen by the dialog's configType and then clears the dialog.
 */
package devtools.remoteconfig

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.RemoteConfigOverride
import app.menu.MenuCatalog
import app.remote.config.AndroidConfigDTO
import app.remote.config.decodeConfig
import app.settings2.StateStore
import com.yandex.varioqub.config.Varioqub
import devtools.remoteconfig.DevToolsRCState.EditDialogState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.Json
import kotlinx.collections.immutable.toImmutableList
import sylanex.dto.SylanexOverride
import kotlinx.serialization.json.JsonElement

class DevToolsRCStore(
    private val sylanexRepository: DevToolsSylanexRepository,
    private val remoteConfigRepository: DevToolsRCRepository,
    private val restartRequiredRepository: StorageWrapper,
    private val secretPrefs: SharedPreferences

) : ViewModel() {

    /**
     * Holds all screen state. Every mutation here goes through updateState, and each launched
     * coroutine uses its errorScope as context.
     */
    val store = StateStore(DevToolsRCState())

    init {
        initSylanexConfigs()
        initRemoteConfigs()
        observeRestartRequired()
    }

    /**
     * Opens the dialog prefilled with currentValue. The configType recorded here later decides
     * which repository saveEditedValue writes to.
     */
    fun startEditing(configKey: String, currentValue: String, configType: ConfigType) {
        store.updateState { createEditState(configKey, currentValue, configType, it) }
    }

    fun updateEditedValue(value: String) {
        store.updateState { updateEditResource(value, it) }
    }

    /**
     * The dialog is read once before launching, so text typed after this call is not part of the
     * save. A dialog that is not visible saves nothing.
     */
    fun saveEditedValue() {
        val editState = store.stateFlow.value.editDialog
        if (editState.isVisible) {
            viewModelScope.launch(store.errorScope) {
                when (editState.configType) {
                    ConfigType.SYLANEX -> sylanexRepository.saveOverride(
                        editState.configKey,
                        editState.editedValue,
                        true
                    )

                    ConfigType.REMOTE_CONFIG -> remoteConfigRepository.saveOverride(
                        editState.configKey,
                        editState.editedValue,
                        true
                    )
                }
                // Runs only after the save returns. A save that throws skips this line, so the
                // dialog stays open.
                clearEditing()
            }
        }
    }

    fun clearEditing() {
        store.updateState { clearEditDialog(it) }
    }

    /**
     * Only persists the flag. The item list in state is not touched here; it changes through the
     * override collectors started in init.
     */
    fun toggleOverrideEnabled(configKey: String, enabled: Boolean, configType: ConfigType) {
        viewModelScope.launch(store.errorScope) {
            when (configType) {
                ConfigType.SYLANEX -> sylanexRepository.toggleEnabled(configKey, enabled)
                ConfigType.REMOTE_CONFIG -> remoteConfigRepository.toggleEnabled(configKey, enabled)
            }
        }
    }

    private fun updateEditResource(
        value: String,
        it: DevToolsRCState
    ) = it.copy(
        editDialog = it.editDialog.copy(
            editedValue = value
        )
    )

    /**
     * Replaces the whole dialog with a fresh default rather than only hiding it, so the key, value
     * and type are dropped too.
     */
    private fun clearEditDialog(it: DevToolsRCState) = it.copy(editDialog = EditDialogState())

    /**
     * Deleting the override lets the item fall back to its live value. Once the collector emits a
     * map without this key, the apply step sets overrideValue to null and isOverrideEnabled to
     * false.
     */
    fun restoreConfig(configKey: String, configType: ConfigType) {
        viewModelScope.launch(store.errorScope) {
            when (configType) {
                ConfigType.SYLANEX -> sylanexRepository.deleteOverride(configKey)
                ConfigType.REMOTE_CONFIG -> remoteConfigRepository.deleteOverride(configKey)
            }
        }
    }

    private fun createEditState(
        configKey: String,
        currentValue: String,
        configType: ConfigType,
        it: DevToolsRCState
    ) = it.copy(
        editDialog = EditDialogState(
            isVisible = true,
            configKey = configKey,
            editedValue = currentValue,
            configType = configType
        )
    )

    /**
     * Each emission overwrites isRestartRequired. The collection lasts as long as viewModelScope.
     */
    private fun observeRestartRequired() {
        restartRequiredRepository.current
            .onEach { isRequired ->
                store.updateState { it.copy(isRestartRequired = isRequired) }
            }
            .launchIn(viewModelScope)
    }

    private fun initSylanexConfigs() {
        viewModelScope.launch(store.errorScope) {
            val overrides = sylanexRepository.getAllOverrides()

            // Keys come from the MenuCatalog titles, not from the overrides, so a stored override
            // whose key is absent there never shows up.
            val items = MenuCatalog.INSTANCE.titlesAlt.keys.map { key ->
                val configValue = try {
                    // A null lookup shows "not set". An exception becomes "error:" text, so one
                    // failing key does not abort the whole list.
                    Varioqub.getValue(key)?.value ?: "not set"
                } catch (t: Exception) {
                    "error: ${t.message}"
                }

                val override = overrides[key]

                DevToolsRcItem(
                    key = key,
                    value = configValue,
                    overrideValue = override?.overrideValue,
                    isOverrideEnabled = override?.isEnabled ?: false
                )
            }

            store.updateState {
                it.copy(sylanexConfigs = items.toImmutableList())
            }

            // Collecting only after the list is stored matters: applySylanexValues maps over the
            // items already in state, so an earlier emission would find an empty list. The collect
            // never returns, so this coroutine lives as long as viewModelScope.
            collectSylanexConfigs()
        }
    }

    private fun initRemoteConfigs() {
        viewModelScope.launch(store.errorScope) {
            val overrides = remoteConfigRepository.getAllOverrides()


            // Without a stored "configDTO" string, androidConfig is null and the remote list ends
            // up empty.
            val androidConfig = secretPrefs.getString("configDTO", null)?.let { configString ->
                configString.decodeConfig().androidConfig
            }

            // encodeDefaults keeps fields that equal their defaults, so they still appear as rows.
            // The other two flags only relax the decode step.
            val json = Json {
                encodeDefaults = true
                ignoreUnknownKeys = true
                isLenient = true
            }

            val items = androidConfig?.let { config ->
                // Re-encode the config as a JSON tree to list its top-level fields
                val jsonRemote = json.decodeFromString(
                    JsonElement.serializer(),
                    json.encodeToString(AndroidConfigDTO.serializer(), config)
                )

                // value.toString() yields JSON text. A string field abc is shown as "abc" with its
                // quotes, and a nested object shows as its JSON.
                jsonRemote.jsonObject.entries.map { (key, value) ->
                    val override = overrides[key]
                    DevToolsRcItem(
                        key = key,
                        value = value.toString(),
                        overrideValue = override?.overrideValue,
                        isOverrideEnabled = override?.isEnabled ?: false
                    )
                }
            } ?: emptyList()

            store.updateState {
                it.copy(
                    remoteConfigs = items.toImmutableList(),
                )
            }

            // As with Sylanex, collecting begins only after the list is stored, and this call
            // never returns.
            collectRemoteConfigs()
        }
    }

    private suspend fun collectRemoteConfigs() {
        remoteConfigRepository.observeOverrides().collect { overrides ->
            applyRemoteConfigValues(overrides)
        }
    }

    private suspend fun collectSylanexConfigs() {
        sylanexRepository.observeOverrides().collect { overrides ->
            applySylanexValues(overrides)
        }
    }

    /**
     * Builds from a state snapshot taken outside updateState. Keys missing from overrides reset to
     * null and false, so a deleted override clears. With overrides {a: enabled, "1"} and items a
     * and b, a gets "1"/true and b gets null/false. Overrides for keys not in the list are
     * ignored.
     */
    private fun applyRemoteConfigValues(overrides: Map<String, RemoteConfigOverride>) {
        val state = store.stateFlow.value
        val updatedConfig = state.remoteConfigs.map { item ->
            val override = overrides[item.key]
            item.copy(
                overrideValue = override?.overrideValue,
                isOverrideEnabled = override?.isEnabled ?: false
            )
        }.toImmutableList()

        store.updateState { state ->
            state.copy(
                remoteConfigs = updatedConfig,
            )
        }
    }

    /**
     * Mirrors applyRemoteConfigValues for sylanexConfigs, with the same reset of keys absent from
     * the map.
     */
    private fun applySylanexValues(overrides: Map<String, SylanexOverride>) {
        val state = store.stateFlow.value
        val updatedConfig = state.sylanexConfigs.map { item ->
            val override = overrides[item.key]
            item.copy(
                overrideValue = override?.overrideValue,
                isOverrideEnabled = override?.isEnabled ?: false
            )
        }.toImmutableList()

        store.updateState { state ->
            state.copy(
                sylanexConfigs = updatedConfig,
            )
        }
    }
}
