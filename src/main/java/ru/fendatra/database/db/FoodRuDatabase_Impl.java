/*
 * Implements the Room database for the blocked_comments table. createOpenHelper builds the SQLite
 * helper. Its callback creates, validates, drops and opens the schema, and forwards each event to
 * registered callbacks. createInvalidationTracker names the one table whose changes are observed,
 * clearAllTables empties it, and getBlockedCommentsDao lazily builds a single DAO per database
 * object, shared across threads.
 */
package ru.fendatra.database.db;

import R9.BlockedCommentsDao_Impl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import f9.BlockedCommentsDao;
import f9.BlockedCommentsDaoHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FoodRuDatabase_Impl extends FoodRuDatabase {
    // Volatile, so a thread that reads it outside the lock in getBlockedCommentsDao sees a fully
    // published DAO.
    public volatile BlockedCommentsDao_Impl _blockedCommentsDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version and matches version = 1 in the database annotation.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The single id column is non-null and the primary key, so each id is stored at
                // most once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_comments` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one row at id 42 even when the table already
                // exists. This row holds the identity hash that Room reads back when it opens the
                // file, to check that the stored schema matches.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '56314a5520c23c314278a9a304e1bb48')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `blocked_comments`");
                // Only the entity table is dropped; each registered callback is then told that the
                // migration was destructive.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database reference is stored before the invalidation tracker is initialised
                // and before callbacks run, so both already see an open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Full-text sync triggers are removed before any migration steps run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsBlockedComments = new HashMap<String, TableInfo.Column>(1);
                // Expected column: name id, type INTEGER, not null, first primary-key position, no
                // default value.
                _columnsBlockedComments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedComments = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBlockedComments = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBlockedComments = new TableInfo("blocked_comments", _columnsBlockedComments, _foreignKeysBlockedComments, _indicesBlockedComments);
                // Reads the table's actual layout from the file. Any difference in columns,
                // foreign keys or indices fails validation, and the message shows both layouts.
                final TableInfo _existingBlockedComments = TableInfo.read(db, "blocked_comments");
                if (!_infoBlockedComments.equals(_existingBlockedComments)) {
                    return new RoomOpenHelper.ValidationResult(false, "blocked_comments(ru.fendatra.database.comments.BlockedCommentsEntity).\n"
                            + " Expected:\n" + _infoBlockedComments + "\n"
                            + " Found:\n" + _existingBlockedComments);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "56314a5520c23c314278a9a304e1bb48", "e1147077759f1100e62861be48677664");
        // The file name comes from the configuration, and the helper factory chosen there creates
        // the actual open helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only blocked_comments is tracked; no shadow tables or views are involved, so both maps
        // stay empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "blocked_comments");
    }

    @Override
    public final void clearAllTables() {
        // Fails on the main thread unless the configuration allows main-thread queries, because
        // deleting and vacuuming block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction, so a failure rolls back in endTransaction and
            // the rows stay in place.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `blocked_comments`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending changes into the
            // main file so the VACUUM below can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters, hence the empty list.
        _typeConvertersMap.put(BlockedCommentsDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Version 1 has no auto-migrations, so the list is empty and the spec map is not used.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public final BlockedCommentsDao getBlockedCommentsDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // under the lock ensures racing threads create only one DAO.
        if (_blockedCommentsDao != null) {
            return _blockedCommentsDao;
        } else {
            synchronized(this) {
                if(_blockedCommentsDao == null) {
                    BlockedCommentsDao_Impl dao = new BlockedCommentsDao_Impl(this);
                    new BlockedCommentsDaoHelper(this);
                    _blockedCommentsDao = dao;
                }
                return _blockedCommentsDao;
            }
        }
    }
}
