/*
 * Implements RemoteConfigOverrideDao over a Room database, storing each override as a row of key,
 * value and a 0/1 enabled flag in remote_config_overrides. Each public method hands Room a block
 * that takes a connection. Writes run through performSuspending as non-read-only transactions, the
 * one-shot read runs read-only outside a transaction, and observeAll builds a Flow that Room
 * re-queries when that table changes. The blocks call static helpers in the companion, which
 * prepare, bind and step a statement and close it in finally. setEnabled reaches its helper
 * through RemoteConfigOverrideUpdater.
 */
package app.remoteconfig.overrides

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class RemoteConfigOverrideDaoImpl(
    private val __db: RoomDatabase,
) : RemoteConfigOverrideDao {
    /**
     * Built once in init and shared by every insert; the companion reaches it through the dao
     * reference passed to insertEntity.
     */
    private val __insertAdapterOfRemoteConfigOverrideEntity: EntityInsertAdapter<RemoteConfigOverrideEntity>

    init {
        // INSERT OR REPLACE means an entity that collides with an existing row on a uniqueness
        // constraint replaces that row instead of failing, so insert also acts as an update.
        this.__insertAdapterOfRemoteConfigOverrideEntity = object : EntityInsertAdapter<RemoteConfigOverrideEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `remote_config_overrides` (`config_key`,`override_value`,`is_enabled`) VALUES (?,?,?)"

            // Bind positions are 1-based and follow the column order in createQuery; isEnabled is
            // stored as 1 or 0, so true binds 1.
            protected override fun bind(statement: SQLiteStatement, entity: RemoteConfigOverrideEntity) {
                statement.bindText(1, entity.configKey)
                statement.bindText(2, entity.overrideValue)
                statement.bindLong(3, (if (entity.isEnabled) 1 else 0).toLong())
            }
        }
    }

    /**
     * The arguments are the database, read-only false and in-transaction true, so the insert runs
     * as a write transaction; the lambda receives the connection as it.
     */
    public override suspend fun insert(override: RemoteConfigOverrideEntity) {
        performSuspending(
            __db,
            false,
            true,
            { insertEntity(this, override, it) },
        )
    }

    /**
     * Deleting a key that has no row steps the statement without error and changes nothing.
     */
    public override suspend fun deleteOverride(configKey: String) {
        performSuspending(
            __db,
            false,
            true,
            { deleteOverrideByKey(configKey, it) },
        )
    }

    /**
     * Kind 0 makes RemoteConfigOverrideUpdater call setOverrideEnabled; a key without a row leaves
     * the table unchanged.
     */
    public override suspend fun setEnabled(configKey: String, enabled: Boolean) {
        performSuspending(
            __db,
            false,
            true,
            RemoteConfigOverrideUpdater(
                0,
                configKey,
                enabled,
            ),
        )
    }

    /**
     * Read-only and outside a transaction; an empty table gives an empty list.
     */
    public override suspend fun getAllOverrides(): List<RemoteConfigOverrideEntity> =
        performSuspending(
            __db,
            true,
            false,
            ::queryAllOverrides,
        )

    /**
     * Room watches remote_config_overrides and re-runs queryAllOverridesList after each change to
     * it, emitting a fresh list.
     */
    public override fun observeAll(): Flow<List<RemoteConfigOverrideEntity>> =
        createFlow(
            __db, false,
            arrayOf("remote_config_overrides"),
            ::queryAllOverridesList,
        )

    companion object {
        // Every column is text or an integer flag, so no type converters are required.
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun executeInsert(
            __dao: RemoteConfigOverrideDaoImpl,
            override: RemoteConfigOverrideEntity,
            _connection: SQLiteConnection,
        ) {
            __dao.__insertAdapterOfRemoteConfigOverrideEntity.insert(_connection, override)
        }

        // Binds the key to the single placeholder, steps once to execute, and closes the statement
        // in finally even if binding or stepping throws.
        private fun executeDelete(sql: String, configKey: String, _connection: SQLiteConnection) {
            val _stmt = _connection.prepare(sql)
            try {
                _stmt.bindText(1, configKey)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        // Column indexes are looked up by name once, before the loop, and getColumnIndexOrThrow
        // throws if the result lacks any of the three columns. Each step() that returns true
        // yields one row. The flag reads back as true for any nonzero value, so a stored 2 also
        // becomes true.
        private fun queryOverridesAll(sql: String, _connection: SQLiteConnection): List<RemoteConfigOverrideEntity> {
            val _stmt = _connection.prepare(sql)
            try {
                val _stmtIndexOf_configKey = getColumnIndexOrThrow(_stmt, "config_key")
                val _stmtIndexOf_overrideValue = getColumnIndexOrThrow(_stmt, "override_value")
                val _stmtIndexOf_isEnabled = getColumnIndexOrThrow(_stmt, "is_enabled")
                val _result = ArrayList<RemoteConfigOverrideEntity>()
                while (_stmt.step()) {
                    val _item = RemoteConfigOverrideEntity(
                        configKey = _stmt.getText(_stmtIndexOf_configKey),
                        overrideValue = _stmt.getText(_stmtIndexOf_overrideValue),
                        isEnabled = _stmt.getLong(_stmtIndexOf_isEnabled).toInt() != 0,
                    )
                    _result += _item
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        // Same mapping as queryOverridesAll except that the list is created before the try; this
        // one backs observeAll, while queryOverridesAll backs getAllOverrides.
        private fun queryOverrides(sql: String, _connection: SQLiteConnection): List<RemoteConfigOverrideEntity> {
            val _stmt = _connection.prepare(sql)
            val _result = ArrayList<RemoteConfigOverrideEntity>()
            try {
                val _stmtIndexOf_configKey = getColumnIndexOrThrow(_stmt, "config_key")
                val _stmtIndexOf_overrideValue = getColumnIndexOrThrow(_stmt, "override_value")
                val _stmtIndexOf_isEnabled = getColumnIndexOrThrow(_stmt, "is_enabled")
                while (_stmt.step()) {
                    val _item = RemoteConfigOverrideEntity(
                        configKey = _stmt.getText(_stmtIndexOf_configKey),
                        overrideValue = _stmt.getText(_stmtIndexOf_overrideValue),
                        isEnabled = _stmt.getLong(_stmtIndexOf_isEnabled).toInt() != 0,
                    )
                    _result += _item
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        // Placeholder order matches the SQL: the 0/1 flag goes to position 1 and the key to
        // position 2. Swapping them would compare config_key against the flag.
        private fun executeUpdate(
            sql: String,
            isEnabled: Boolean,
            configKey: String,
            _connection: SQLiteConnection,
        ) {
            val _stmt = _connection.prepare(sql)
            try {
                _stmt.bindLong(1, (if (isEnabled) 1 else 0).toLong())
                _stmt.bindText(2, configKey)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun queryAllOverrides(_connection: SQLiteConnection): List<RemoteConfigOverrideEntity> =
            queryOverridesAll("SELECT * FROM remote_config_overrides", _connection)

        @JvmStatic
        fun queryAllOverridesList(_connection: SQLiteConnection): List<RemoteConfigOverrideEntity> =
            queryOverrides("SELECT * FROM remote_config_overrides", _connection)

        @JvmStatic
        fun deleteOverrideByKey(configKey: String, _connection: SQLiteConnection) {
            executeDelete("DELETE FROM remote_config_overrides WHERE config_key = ?", configKey, _connection)
        }

        // Takes the dao explicitly because the insert adapter is an instance field and this helper
        // lives in the companion.
        @JvmStatic
        fun insertEntity(
            __dao: RemoteConfigOverrideDaoImpl,
            override: RemoteConfigOverrideEntity,
            _connection: SQLiteConnection,
        ) {
            executeInsert(__dao, override, _connection)
        }

        @JvmStatic
        fun setOverrideEnabled(
            _connection: SQLiteConnection,
            configKey: String,
            enabled: Boolean,
        ) {
            executeUpdate("UPDATE remote_config_overrides SET is_enabled = ? WHERE config_key = ?", enabled, configKey, _connection)
        }
    }
}
