/*
 * Room database implementation over two tables of the same shape, each keyed by config_key with a
 * text value and an integer is_enabled column. The open delegate creates, drops and validates
 * those tables and stores its identity hash in room_master_table; onOpen starts invalidation
 * tracking over both tables. Each DAO is built lazily once per database instance and returned by
 * sylanexDao or remoteConfigDao. No auto-migrations, views or shadow tables are declared.
 */
package ru.x5.database.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import app.remoteconfig.overrides.RemoteConfigOverrideDao
import app.remoteconfig.overrides.RemoteConfigOverrideDaoImpl
import sylanex.SylanexOverrideDao
import sylanex.SylanexOverrideDaoImpl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class FoodRuDatabase_Impl : FoodRuDatabase() {
  /**
   * Built on the first sylanexDao call and reused after that. Kotlin's default lazy is
   * synchronized, so concurrent first calls still get one instance.
   */
  private val sylanexDaoHolder: Lazy<SylanexOverrideDaoImpl> = lazy {
    SylanexOverrideDaoImpl(this@FoodRuDatabase_Impl)
  }

  private val remoteConfigDaoHolder: Lazy<RemoteConfigOverrideDaoImpl> = lazy {
    RemoteConfigOverrideDaoImpl(this@FoodRuDatabase_Impl)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // 3 is the schema version. The row written into room_master_table below stores the first of
    // the two hash strings.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "c4fe02b14ac90625db488462966b0b13", "d485a90a48e1187bc9fd2a6cae812e86") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // config_key is the sole primary key, so each table holds at most one row per key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sylanex_overrides` (`config_key` TEXT NOT NULL, `override_value` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, PRIMARY KEY(`config_key`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `remote_config_overrides` (`config_key` TEXT NOT NULL, `override_value` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, PRIMARY KEY(`config_key`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Id 42 with INSERT OR REPLACE keeps a single identity row however often this runs.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c4fe02b14ac90625db488462966b0b13')")
      }

      // Only the two entity tables are dropped; room_master_table stays in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `sylanex_overrides`")
        connection.execSQL("DROP TABLE IF EXISTS `remote_config_overrides`")
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Invalidation tracking must be set up on each opened connection before observers of the
        // two tables are notified of changes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration step, on the same connection the migration will use.
        dropFtsSyncTriggers(connection)
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // TableInfo.Column takes name, type, not-null flag and primary-key position. config_key
        // has position 1 and the other columns 0, which matches the single-column primary key in
        // the CREATE statement.
        val _columnsSylanexOverrides: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSylanexOverrides.put("config_key", TableInfo.Column("config_key", "TEXT", true, 1,
            null, 1))
        _columnsSylanexOverrides.put("override_value", TableInfo.Column("override_value", "TEXT",
            true, 0, null, 1))
        _columnsSylanexOverrides.put("is_enabled", TableInfo.Column("is_enabled", "INTEGER", true,
            0, null, 1))
        val _foreignKeysSylanexOverrides: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSylanexOverrides: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSylanexOverrides: TableInfo = TableInfo("sylanex_overrides",
            _columnsSylanexOverrides, _foreignKeysSylanexOverrides, _indicesSylanexOverrides)
        // The table as it exists on disk. Any difference from the expected info, such as a missing
        // column, changed type, nullability or key position, fails validation with both
        // descriptions in the message.
        val _existingSylanexOverrides: TableInfo = read(connection, "sylanex_overrides")
        if (!_infoSylanexOverrides.equals(_existingSylanexOverrides)) {
          return RoomOpenDelegate.ValidationResult(false,
              "sylanex_overrides(ru.fendatra.database.remote_config.sylanex.SylanexOverrideEntity).\n Expected:\n" +
              _infoSylanexOverrides + "\n Found:\n" + _existingSylanexOverrides)
        }
        // Checked only when the first table passed, since a mismatch there returns at once.
        val _columnsRemoteConfigOverrides: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRemoteConfigOverrides.put("config_key", TableInfo.Column("config_key", "TEXT", true,
            1, null, 1))
        _columnsRemoteConfigOverrides.put("override_value", TableInfo.Column("override_value",
            "TEXT", true, 0, null, 1))
        _columnsRemoteConfigOverrides.put("is_enabled", TableInfo.Column("is_enabled", "INTEGER",
            true, 0, null, 1))
        val _foreignKeysRemoteConfigOverrides: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRemoteConfigOverrides: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRemoteConfigOverrides: TableInfo = TableInfo("remote_config_overrides",
            _columnsRemoteConfigOverrides, _foreignKeysRemoteConfigOverrides,
            _indicesRemoteConfigOverrides)
        val _existingRemoteConfigOverrides: TableInfo = read(connection, "remote_config_overrides")
        if (!_infoRemoteConfigOverrides.equals(_existingRemoteConfigOverrides)) {
          return RoomOpenDelegate.ValidationResult(false,
              "remote_config_overrides(ru.x5.database.remote_config.RemoteConfigOverrideEntity).\n Expected:\n" +
              _infoRemoteConfigOverrides + "\n Found:\n" + _existingRemoteConfigOverrides)
        }
        // Both tables match, so the database opens without a validation error.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no shadow tables or views; the tracker watches just
    // the two named tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "sylanex_overrides",
        "remote_config_overrides")
  }

  public override fun clearAllTables() {
    // The false flag says the tables have no foreign keys, matching the empty foreign-key sets
    // checked during validation.
    super.performClear(false, "sylanex_overrides", "remote_config_overrides")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // SylanexOverrideDao needs no type converters. The other DAO's list comes from its
    // implementation.
    _typeConvertersMap.put(SylanexOverrideDao::class, emptyList())
    _typeConvertersMap.put(RemoteConfigOverrideDao::class,
        RemoteConfigOverrideDaoImpl.getRequiredConverters())
    // Keyed by DAO interface, so each DAO lists its own converters.
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty, like the migration list below, because no auto-migrations are declared.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every call returns the same DAO instance for this database.
   */
  public override fun sylanexDao(): SylanexOverrideDao = sylanexDaoHolder.value

  public override fun remoteConfigDao(): RemoteConfigOverrideDao = remoteConfigDaoHolder.value
}
