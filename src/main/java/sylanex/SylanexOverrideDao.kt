/*
 * Declares the reads and writes of the overrides table: insert, a one-shot list or a live flow of
 * all rows, and delete or enable by key.
 */
package sylanex

import kotlinx.coroutines.flow.Flow

/**
 * DAO of sylanex_overrides; SylanexOverrideDaoImpl is its Room implementation.
 */
interface SylanexOverrideDao {

    suspend fun insertOverride(override: SylanexOverrideEntity)

    suspend fun getAllOverridesList(): List<SylanexOverrideEntity>

    fun observeAllOverrides(): Flow<List<SylanexOverrideEntity>>

    suspend fun deleteOverride(key: String)

    suspend fun toggleEnabled(key: String, enabled: Boolean)
}
