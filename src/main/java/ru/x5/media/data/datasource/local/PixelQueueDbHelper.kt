/*
 * Defines the SQLite schema for a queue of pixel URLs and a single-row backoff state. onCreate
 * builds the pixel_queue table with indexes on creation time plus id and on event. It then builds
 * a backoff table limited to one row and seeds that row with zero counters. onConfigure enables
 * foreign key enforcement on each connection, and onUpgrade leaves existing tables as they are.
 */
package ru.x5.media.data.datasource.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The application context is passed so the helper never keeps the caller's context alive.
 */
internal class PixelQueueDbHelper(context: Context) : SQLiteOpenHelper(
    context.applicationContext,
    DB_NAME,
    null,
    DB_VERSION,
) {

    /**
     * onConfigure runs on every open, before onCreate or onUpgrade, so the setting applies to each
     * connection.
     */
    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        db.setForeignKeyConstraintsEnabled(true)
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE $TABLE_PIXEL_QUEUE (
                $COL_ID INTEGER PRIMARY KEY AUTOINCREMENT,
                $COL_URL TEXT NOT NULL,
                $COL_CREATED_AT_MS INTEGER NOT NULL,
                $COL_EVENT TEXT NOT NULL,
                $COL_RETRY_COUNT INTEGER NOT NULL
            );
            """.trimIndent()
        )

        // Rows created in the same millisecond are ordered by id, which AUTOINCREMENT gives in
        // insertion order.
        db.execSQL(
            "CREATE INDEX idx_pixel_queue_created_id ON $TABLE_PIXEL_QUEUE($COL_CREATED_AT_MS ASC, $COL_ID ASC);"
        )
        db.execSQL(
            "CREATE INDEX idx_pixel_queue_event ON $TABLE_PIXEL_QUEUE($COL_EVENT);"
        )

        // The CHECK allows only id 1, so any insert with another id fails and the table holds at
        // most one row.
        db.execSQL(
            """
            CREATE TABLE $TABLE_BACKOFF (
                $COL_BACKOFF_ID INTEGER PRIMARY KEY CHECK ($COL_BACKOFF_ID = 1),
                $COL_BACKOFF_RETRY_COUNT INTEGER NOT NULL DEFAULT 0,
                $COL_BACKOFF_NEXT_ALLOWED_MS INTEGER NOT NULL DEFAULT 0
            );
            """.trimIndent()
        )

        // Seeding the row means updates always find it. OR IGNORE makes a repeated insert
        // harmless.
        db.execSQL(
            "INSERT OR IGNORE INTO $TABLE_BACKOFF ($COL_BACKOFF_ID, $COL_BACKOFF_RETRY_COUNT, $COL_BACKOFF_NEXT_ALLOWED_MS) VALUES (1, 0, 0);"
        )

        db.execSQL(
            "CREATE INDEX idx_pixel_backoff_next_allowed ON $TABLE_BACKOFF($COL_BACKOFF_NEXT_ALLOWED_MS);"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only one schema version exists; nothing to migrate.
    }

    companion object {
        const val DB_NAME = "adsdk_pixel.db"
        /**
         * Raising this calls onUpgrade, which changes nothing, so existing tables keep their
         * current columns.
         */
        const val DB_VERSION = 1

        const val TABLE_PIXEL_QUEUE = "pixel_queue"
        const val COL_ID = "id"
        const val COL_URL = "url"
        const val COL_CREATED_AT_MS = "created_at_ms"
        const val COL_EVENT = "event"
        const val COL_RETRY_COUNT = "retry_count"

        const val TABLE_BACKOFF = "pixel_backoff"
        /**
         * Both tables use the column names id and retry_count. Separate constants keep each
         * table's references distinct.
         */
        const val COL_BACKOFF_ID = "id"
        const val COL_BACKOFF_RETRY_COUNT = "retry_count"
        const val COL_BACKOFF_NEXT_ALLOWED_MS = "next_allowed_ms"
    }
}
