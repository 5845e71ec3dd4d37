/*
 * Keeps key/value overrides, each with an enabled flag, in the DAO and reads them back as maps
 * keyed by override key, either once or as a flow. Each write method sets the restart flag in the
 * storage wrapper after its DAO call.
 */
package devtools.remoteconfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sylanex.dto.SylanexOverride
import sylanex.SylanexOverrideEntity as OverrideEntity
import sylanex.SylanexOverrideDao as SylanexDao

class DevToolsSylanexRepository(
    private val dao: SylanexDao,
    private val restartRequiredRepository: StorageWrapper,
) {

    suspend fun saveOverride(key: String, value: String, enabled: Boolean) {
        dao.insertOverride(
            OverrideEntity(
                key = key,
                value = value,
                enabled = enabled
            )
        )
        // Runs only after the insert returns, so an insert that throws leaves the flag unset.
        restartRequiredRepository.setEnabled(true)
    }

    suspend fun getAllOverrides(): Map<String, SylanexOverride> {
        // associate keeps the last entry when keys repeat.
        return dao.getAllOverridesList().associate { e ->
            e.key to SylanexOverride(
                overrideValue = e.value,
                isEnabled = e.enabled
            )
        }
    }

    fun observeOverrides(): Flow<Map<String, SylanexOverride>> {
        // Rebuilds the whole map on every list the DAO emits.
        return dao.observeAllOverrides().map { list ->
            list.associate { e ->
                e.key to SylanexOverride(
                    overrideValue = e.value,
                    isEnabled = e.enabled
                )
            }
        }
    }

    suspend fun deleteOverride(key: String) {
        dao.deleteOverride(key)
        restartRequiredRepository.setEnabled(true)
    }

    suspend fun toggleEnabled(key: String, enabled: Boolean) {
        dao.toggleEnabled(key, enabled)
        restartRequiredRepository.setEnabled(true)
    }
}
