/*
 * Opens the pixel database and defines its version-2 schema. A fresh install builds all tables in
 * onCreate, while an older file is brought forward by the steps in Migrations. The companion
 * constants name the tables and columns that both paths and the stores use.
 */
package ru.x5.media.analytics.data.datasource.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import ru.x5.media.InternalX5MediaApi

/**
 * Passes the application context to SQLiteOpenHelper, so the helper holds no reference to the
 * caller's own context.
 */
@InternalX5MediaApi
class PixelQueueDbHelper(context: Context) : SQLiteOpenHelper(
    context.applicationContext,
    DB_NAME,
    null,
    DB_VERSION
) {
    /**
     * Runs on each connection open, before onCreate or onUpgrade, and turns on foreign key
     * enforcement for that connection.
     */
    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        db.setForeignKeyConstraintsEnabled(true)
    }

    /**
     * Called only when the database has no version yet. It creates the version-2 layout directly,
     * so no migration runs on a fresh install.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            """
        CREATE TABLE $TABLE_PIXEL_QUEUE (
            $COL_ID INTEGER PRIMARY KEY AUTOINCREMENT,
            $COL_PAYLOAD_JSON TEXT NOT NULL,
            $COL_CREATED_AT_MS INTEGER NOT NULL,
            $COL_RETRY_COUNT INTEGER NOT NULL,
            $COL_PRIORITY INTEGER NOT NULL DEFAULT 0,
            $COL_IS_RETRY INTEGER NOT NULL DEFAULT 0
        );
        """.trimIndent()
        )
        // Indexes rows by created_at_ms, with id breaking ties between equal timestamps.
        db.execSQL(
            "CREATE INDEX idx_pixel_queue_created_id ON $TABLE_PIXEL_QUEUE($COL_CREATED_AT_MS ASC, $COL_ID ASC)"
        )
        db.execSQL(
            "CREATE INDEX idx_pixel_queue_priority ON $TABLE_PIXEL_QUEUE($COL_PRIORITY)"
        )
        db.execSQL(
            "CREATE INDEX idx_pixel_queue_is_retry ON $TABLE_PIXEL_QUEUE($COL_IS_RETRY)"
        )
        // The backoff key is a plain integer supplied by the writer, not AUTOINCREMENT, so the row
        // for an id can be replaced in place.
        db.execSQL(
            """
        CREATE TABLE $TABLE_BACKOFF (
            $COL_BACKOFF_ID INTEGER PRIMARY KEY,
            $COL_BACKOFF_RETRY_COUNT INTEGER NOT NULL DEFAULT 0,
            $COL_BACKOFF_NEXT_ALLOWED_MS INTEGER NOT NULL DEFAULT 0
        );
        """.trimIndent()
        )
        db.execSQL(
            "CREATE INDEX idx_pixel_backoff_next_allowed ON $TABLE_BACKOFF($COL_BACKOFF_NEXT_ALLOWED_MS)"
        )
        // The legacy tables are created here too, so a fresh database has the same tables as an
        // upgraded one.
        db.execSQL(
            """
        CREATE TABLE $TABLE_PIXEL_QUEUE_LEGACY (
            $COL_ID INTEGER PRIMARY KEY AUTOINCREMENT,
            $COL_URL TEXT NOT NULL,
            $COL_CREATED_AT_MS INTEGER NOT NULL,
            $COL_EVENT TEXT NOT NULL,
            $COL_RETRY_COUNT INTEGER NOT NULL
        );
        """.trimIndent()
        )
        db.execSQL(
            "CREATE INDEX idx_pixel_queue_legacy_created_id ON $TABLE_PIXEL_QUEUE_LEGACY($COL_CREATED_AT_MS ASC, $COL_ID ASC)"
        )
        db.execSQL(
            "CREATE INDEX idx_pixel_queue_legacy_event ON $TABLE_PIXEL_QUEUE_LEGACY($COL_EVENT)"
        )
        db.execSQL(
            """
        CREATE TABLE $TABLE_BACKOFF_LEGACY (
            $COL_BACKOFF_ID INTEGER PRIMARY KEY,
            $COL_BACKOFF_RETRY_COUNT INTEGER NOT NULL DEFAULT 0,
            $COL_BACKOFF_NEXT_ALLOWED_MS INTEGER NOT NULL DEFAULT 0
        );
        """.trimIndent()
        )
        db.execSQL(
            "CREATE INDEX idx_pixel_backoff_legacy_next_allowed ON $TABLE_BACKOFF_LEGACY($COL_BACKOFF_NEXT_ALLOWED_MS)"
        )
    }

    /**
     * SQLiteOpenHelper records newVersion once this returns without throwing. The applier rethrows
     * a failed step, so the upgrade rolls back and the old version stays.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // An upgrade from 1 to 2 runs MIGRATION_1_2 only. An oldVersion above DB_VERSION never
        // reaches here, because SQLiteOpenHelper calls onDowngrade in that case.
        ru.x5.media.analytics.data.datasource.local.MigrationApplier.applySequentially(
            db,
            oldVersion,
            newVersion,
            ru.x5.media.analytics.data.datasource.local.Migrations.all
        )
    }

    /**
     * COL_ID and COL_BACKOFF_ID share the value "id", as do COL_RETRY_COUNT and
     * COL_BACKOFF_RETRY_COUNT, so either constant of a pair builds the same SQL.
     */
    companion object {
        @InternalX5MediaApi
        const val TABLE_PIXEL_QUEUE = "pixel_queue"

        @InternalX5MediaApi
        const val TABLE_BACKOFF = "pixel_backoff"

        @InternalX5MediaApi
        const val TABLE_PIXEL_QUEUE_LEGACY = "pixel_queue_legacy"

        @InternalX5MediaApi
        const val TABLE_BACKOFF_LEGACY = "pixel_backoff_legacy"

        @InternalX5MediaApi
        const val COL_ID = "id"

        @InternalX5MediaApi
        const val COL_PAYLOAD_JSON = "payload_json"

        @InternalX5MediaApi
        const val COL_IS_RETRY = "is_retry"

        @InternalX5MediaApi
        const val COL_CREATED_AT_MS = "created_at_ms"

        @InternalX5MediaApi
        const val COL_RETRY_COUNT = "retry_count"

        @InternalX5MediaApi
        const val COL_PRIORITY = "priority"

        @InternalX5MediaApi
        const val COL_BACKOFF_ID = "id"

        @InternalX5MediaApi
        const val COL_BACKOFF_RETRY_COUNT = "retry_count"

        @InternalX5MediaApi
        const val COL_BACKOFF_NEXT_ALLOWED_MS = "next_allowed_ms"

        @InternalX5MediaApi
        const val COL_URL = "url"

        @InternalX5MediaApi
        const val COL_EVENT = "event"

        @InternalX5MediaApi
        const val DB_NAME = "adsdk_pixel.db"

        /**
         * Raising this makes SQLiteOpenHelper call onUpgrade on existing files. That upgrade
         * throws unless Migrations.all has a step for every version in between.
         */
        @InternalX5MediaApi
        const val DB_VERSION = 2
    }
}
