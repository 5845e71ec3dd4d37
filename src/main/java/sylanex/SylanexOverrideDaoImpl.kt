/*
 * Runs each DAO call through Room's connection helpers. Writes go through performSuspending on a
 * writable connection inside a transaction. Both reads share queryAll, which maps every row of
 * sylanex_overrides to an entity. observeAllOverrides runs queryAll again whenever Room reports a
 * change to that table, so inserts, deletes and toggles made here reach its collectors.
 */
package sylanex

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.remoteconfig.overrides.RemoteConfigOverrideUpdater
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of SylanexOverrideDao, in the form of RemoteConfigOverrideDaoImpl.
 */
class SylanexOverrideDaoImpl(
    private val __db: RoomDatabase,
) : SylanexOverrideDao {
    /**
     * INSERT OR REPLACE makes a row that conflicts on a unique column replace the stored one
     * instead of failing. The bind indexes below must follow the column list's order.
     */
    private val __insertAdapterOfSylanexOverrideEntity = object : EntityInsertAdapter<SylanexOverrideEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `sylanex_overrides` (`config_key`,`override_value`,`is_enabled`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: SylanexOverrideEntity) {
            statement.bindText(1, entity.key)
            statement.bindText(2, entity.value)
            // SQLite has no boolean type, so enabled is stored as 1 or 0, and queryAll reads any
            // non-zero value back as true.
            statement.bindLong(3, (if (entity.enabled) 1 else 0).toLong())
        }
    }

    override suspend fun insertOverride(override: SylanexOverrideEntity) {
        // false and true ask for a writable connection and a transaction, so the insert is applied
        // whole or not at all.
        performSuspending(__db, false, true) { __insertAdapterOfSylanexOverrideEntity.insert(it, override) }
    }

    override suspend fun getAllOverridesList(): List<SylanexOverrideEntity> =
        performSuspending(__db, true, false, ::queryAll)

    override fun observeAllOverrides(): Flow<List<SylanexOverrideEntity>> =
        createFlow(__db, false, arrayOf("sylanex_overrides"), ::queryAll)

    override suspend fun deleteOverride(key: String) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("DELETE FROM sylanex_overrides WHERE config_key = ?")
            try {
                _stmt.bindText(1, key)
                // Deleting a key that has no row changes nothing and does not fail.
                _stmt.step()
            } finally {
                // Closing in finally releases the statement even when bind or step throws.
                _stmt.close()
            }
        }
    }

    // Kind 1 of RemoteConfigOverrideUpdater runs the sylanex_overrides update.
    override suspend fun toggleEnabled(key: String, enabled: Boolean) {
        performSuspending(__db, false, true, RemoteConfigOverrideUpdater(1, key, enabled))
    }

    private fun queryAll(_connection: SQLiteConnection): List<SylanexOverrideEntity> {
        val _stmt = _connection.prepare("SELECT * FROM sylanex_overrides")
        try {
            // Columns are found by name, so the column order of SELECT * does not matter; a
            // missing column throws instead of reading the wrong field.
            val _indexOfKey = getColumnIndexOrThrow(_stmt, "config_key")
            val _indexOfValue = getColumnIndexOrThrow(_stmt, "override_value")
            val _indexOfEnabled = getColumnIndexOrThrow(_stmt, "is_enabled")
            val _result = ArrayList<SylanexOverrideEntity>()
            // step() returns false after the last row, which ends the loop.
            while (_stmt.step()) {
                _result += SylanexOverrideEntity(
                    key = _stmt.getText(_indexOfKey),
                    value = _stmt.getText(_indexOfValue),
                    enabled = _stmt.getLong(_indexOfEnabled).toInt() != 0,
                )
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
