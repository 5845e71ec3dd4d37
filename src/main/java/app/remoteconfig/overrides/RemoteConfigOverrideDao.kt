/*
 * Suspend calls add, delete, toggle or list overrides, each addressed by configKey except the full
 * listing.
 */
package app.remoteconfig.overrides

import kotlinx.coroutines.flow.Flow

/**
 * DAO of remote_config_overrides; RemoteConfigOverrideDaoImpl is its Room implementation.
 */
interface RemoteConfigOverrideDao {

    suspend fun insert(override: RemoteConfigOverrideEntity)

    suspend fun deleteOverride(configKey: String)

    suspend fun setEnabled(configKey: String, enabled: Boolean)

    suspend fun getAllOverrides(): List<RemoteConfigOverrideEntity>

    /**
     * Not suspend: the Flow is returned at once and read by collecting it.
     */
    fun observeAll(): Flow<List<RemoteConfigOverrideEntity>>
}
