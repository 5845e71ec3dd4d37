/*
 * Sets up the Room database that holds retries_table. It creates the table on first use, checks on
 * each open that the stored table matches the expected columns, and hands out the DAO that reads
 * and writes the table. createOpenHelper wires a RoomOpenHelper delegate, whose callbacks create,
 * drop, open and validate the schema, into the helper built from the configuration. The DAO is
 * built once, on first request, and shares this database instance.
 */
package com.zaltatec.studio.sdk.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

import ba.a_2
import ba.c_2
import ba.e_2

import com.bumptech.glide.d_2

import v9.f_2
import v9.i_2

import java.util.Arrays

@Suppress("DEPRECATION")
public class RetriesRoomDatabase_Impl : RetriesRoomDatabase() {
  /**
   * Built on the first retriesDao call and reused afterwards. Kotlin's default lazy is
   * synchronized, so concurrent first calls still produce a single DAO.
   */
  private val _retriesDao: Lazy<RetriesDao> = lazy {
    RetriesDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): e_2 {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(3) {
      // CREATE TABLE IF NOT EXISTS leaves an existing table untouched. The column list here must
      // match both onValidateSchema and the DAO's INSERT and readers.
      public override fun createAllTables(db: a_2) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `retries_table` (`id_Request` TEXT NOT NULL, `i` INTEGER NOT NULL, `i406` INTEGER NOT NULL, `delay` INTEGER NOT NULL, `typeSenders` INTEGER NOT NULL, `token` TEXT DEFAULT '', `old_token` TEXT DEFAULT '', `mobile_version` TEXT DEFAULT '', `mobile_platform` TEXT DEFAULT '', `mobile_push_service` TEXT DEFAULT '', `x5_id` INTEGER NOT NULL DEFAULT 0, `custom_id` TEXT DEFAULT '', `date` TEXT DEFAULT '', `mobile_trigger` TEXT DEFAULT '', `reason` INTEGER NOT NULL DEFAULT 0, `phone` TEXT DEFAULT '', `card_number` TEXT DEFAULT '', `model` TEXT DEFAULT '', `name` TEXT DEFAULT '', `systemVersion` TEXT DEFAULT '', `status` TEXT DEFAULT '', `external_id` TEXT DEFAULT '', PRIMARY KEY(`id_Request`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '32cbd8071bc88798c6f1b8605f5048b7')")
      }

      // Drops retries_table, then notifies each registered callback of the destructive migration.
      // When mCallbacks is null, no callback is notified.
      public override fun dropAllTables(db: a_2) {
        db.execSQL("DROP TABLE IF EXISTS `retries_table`")
        if (mCallbacks != null) {
          for (_i: Int in 0..<mCallbacks!!.size) {
            mCallbacks!!.get(_i).onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: a_2) {
        if (mCallbacks != null) {
          for (_i: Int in 0..<mCallbacks!!.size) {
            mCallbacks!!.get(_i).onCreate(db)
          }
        }
      }

      // Stores the opened database and initialises the invalidation tracker before any callback
      // runs, so the callbacks see a database that is already set up.
      public override fun onOpen(db: a_2) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i: Int in 0..<mCallbacks!!.size) {
            mCallbacks!!.get(_i).a(db)
          }
        }
      }

      public override fun onPreMigrate(db: a_2) {
        d_2.R(da.a_2(db))
      }

      public override fun onPostMigrate(db: a_2) {
      }

      // Builds the expected description of all 22 columns, with each name, type and default copied
      // from the CREATE TABLE in createAllTables. It then compares that description with
      // _existingRetriesTable, and any difference makes validation fail.
      public override fun onValidateSchema(db: a_2): RoomOpenHelper.ValidationResult {
        val _columnsRetriesTable: HashMap<String, f_2> = HashMap<String, f_2>(22)
        _columnsRetriesTable.put("id_Request", f_2(1, "id_Request", "TEXT", null, true, 1))
        _columnsRetriesTable.put("i", f_2(0, "i", "INTEGER", null, true, 1))
        _columnsRetriesTable.put("i406", f_2(0, "i406", "INTEGER", null, true, 1))
        _columnsRetriesTable.put("delay", f_2(0, "delay", "INTEGER", null, true, 1))
        _columnsRetriesTable.put("typeSenders", f_2(0, "typeSenders", "INTEGER", null, true, 1))
        _columnsRetriesTable.put("token", f_2(0, "token", "TEXT", "''", false, 1))
        _columnsRetriesTable.put("old_token", f_2(0, "old_token", "TEXT", "''", false, 1))
        _columnsRetriesTable.put("mobile_version", f_2(0, "mobile_version", "TEXT", "''", false, 1))
        _columnsRetriesTable.put("mobile_platform", f_2(0, "mobile_platform", "TEXT", "''", false, 1))
        _columnsRetriesTable.put("mobile_push_service", f_2(0, "mobile_push_service", "TEXT", "''", false, 1))
        _columnsRetriesTable.put("x5_id", f_2(0, "x5_id", "INTEGER", "0", true, 1))
        _columnsRetriesTable.put("custom_id", f_2(0, "custom_id", "TEXT", "''", false, 1))
        _columnsRetriesTable.put("date", f_2(0, "date", "TEXT", "''", false, 1))
        _columnsRetriesTable.put("mobile_trigger", f_2(0, "mobile_trigger", "TEXT", "''", false, 1))
        _columnsRetriesTable.put("reason", f_2(0, "reason", "INTEGER", "0", true, 1))
        _columnsRetriesTable.put("phone", f_2(0, "phone", "TEXT", "''", false, 1))
        _columnsRetriesTable.put("card_number", f_2(0, "card_number", "TEXT", "''", false, 1))
        _columnsRetriesTable.put("model", f_2(0, "model", "TEXT", "''", false, 1))
        _columnsRetriesTable.put("name", f_2(0, "name", "TEXT", "''", false, 1))
        _columnsRetriesTable.put("systemVersion", f_2(0, "systemVersion", "TEXT", "''", false, 1))
        _columnsRetriesTable.put("status", f_2(0, "status", "TEXT", "''", false, 1))
        _columnsRetriesTable.put("external_id", f_2(0, "external_id", "TEXT", "''", false, 1))
        // The table declares no foreign keys and no indices.
        val _foreignKeysRetriesTable: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesRetriesTable: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoRetriesTable: i_2 = i_2("retries_table", _columnsRetriesTable, _foreignKeysRetriesTable, _indicesRetriesTable)
        val _existingRetriesTable: i_2 = me.a_2.G("retries_table", da.a_2(db))
        // A mismatch is reported as a failed result rather than thrown here. The message prints
        // both descriptions so that the differing column can be spotted.
        if (!_infoRetriesTable.equals(_existingRetriesTable)) {
          return RoomOpenHelper.ValidationResult(false, """
              |retries_table(com.zaltatec.studio.sdk.db.Retries).
              | Expected:
              |""".trimMargin() + _infoRetriesTable + """
              |
              | Found:
              |""".trimMargin() + _existingRetriesTable)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    })
    val _sqliteConfig: c_2 = c_2(config.context, config.b, _openCallback, false, false)
    val _helper: e_2 = config.c.g(_sqliteConfig)
    return _helper
  }

  /**
   * Tracks changes to retries_table only; there are no shadow tables or views to map.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "retries_table")
  }

  /**
   * Empties retries_table inside a transaction and must not run on the main thread. VACUUM comes
   * after endTransaction because SQLite refuses it inside an open transaction, and it runs only
   * when _db.u() is false.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: a_2 = super.getOpenHelper().getWritableDatabase()
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `retries_table`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.Y("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.u()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO to the type converters it needs; RetriesDao maps to an empty list.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(RetriesDao::class.java, RetriesDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
    val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Arrays.asList() with no arguments returns an empty fixed-size list, so callers cannot add
   * auto-migrations to it.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<Any>, Any>): List<t9.a_2> {
    val _autoMigrations: MutableList<t9.a_2> = Arrays.asList()
    return _autoMigrations
  }

  public override fun retriesDao(): RetriesDao = _retriesDao.value
}
