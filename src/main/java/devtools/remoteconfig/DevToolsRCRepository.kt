package devtools.remoteconfig

import app.config2.RemoteConfigOverride
import app.remoteconfig.overrides.RemoteConfigOverrideDao
import app.remoteconfig.overrides.RemoteConfigOverrideEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Repository wrapper for [RemoteConfigOverrideDao].
 * 
 * Responsibilities:
 * - Encapsulates all database operations for remote config overrides
 * - Marks a restart as required after modifications
 * - Transforms database entities to domain models
 */
class DevToolsRCRepository(
    private val dao: RemoteConfigOverrideDao,
    private val restartRequiredRepository: StorageWrapper
) {
    /**
     * Observe all overrides as a reactive flow.
     * Transforms database entities to domain models.
     */
    fun observeOverrides(): Flow<Map<String, RemoteConfigOverride>> {
        // The DAO emits lists; each emission is rebuilt into a map keyed by configKey. If two
        // entities share a key, the later one wins.
        return dao.observeAll().map { entities ->

            entities.associate { entity ->
                entity.configKey to RemoteConfigOverride(
                    overrideValue = entity.overrideValue,
                    isEnabled = entity.isEnabled
                )
            }
        }
    }

    /**
     * Fetch all overrides as a one-time snapshot.
     */
    suspend fun getAllOverrides(): Map<String, RemoteConfigOverride> {
        // Same entity-to-model mapping as observeOverrides; keep both in step so the snapshot and
        // the flow agree.
        return dao.getAllOverrides().associate { entity ->
            entity.configKey to RemoteConfigOverride(
                overrideValue = entity.overrideValue,
                isEnabled = entity.isEnabled
            )
        }
    }

    /**
     * Save or update an override and mark a restart as required.
     * 
     * @param configKey The config identifier
     * @param overrideValue The value that overrides the actual config
     * @param isEnabled Whether this override is active
     */
    suspend fun saveOverride(configKey: String, overrideValue: String, isEnabled: Boolean) {
        val entity = RemoteConfigOverrideEntity(
            configKey = configKey,
            overrideValue = overrideValue,
            isEnabled = isEnabled
        )
        dao.insert(entity)
        // Runs only after the upsert returns; if the write throws, the restart flag is left
        // unchanged.
        restartRequiredRepository.setEnabled(true)
    }

    /**
     * Delete an override and mark a restart as required.
     * 
     * @param configKey The config identifier to remove override for
     */
    suspend fun deleteOverride(configKey: String) {
        dao.deleteOverride(configKey)
        // Set whenever the delete call returns, whether or not a row existed for configKey.
        restartRequiredRepository.setEnabled(true)
    }

    /**
     * Toggle the enabled state of an override and mark a restart as required.
     * Allows temporarily disabling an override without deleting it.
     * 
     * @param configKey The config identifier
     * @param isEnabled New enabled state for this override
     */
    suspend fun toggleEnabled(configKey: String, isEnabled: Boolean) {
        // Only the enabled state changes here; the stored value is kept, so re-enabling restores
        // it.
        dao.setEnabled(configKey, isEnabled)
        restartRequiredRepository.setEnabled(true)
    }
}
