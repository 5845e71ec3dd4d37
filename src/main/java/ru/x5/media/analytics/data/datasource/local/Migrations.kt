/*
 * Holds the list of schema migrations, which has one step, from version 1 to 2. That step renames
 * any v1 queue and backoff tables and creates the v2 and legacy tables under the fixed names. It
 * then copies the old rows into the legacy tables and converts each old queue row into a JSON
 * payload row in the new queue. Errors during the copy are logged and swallowed. After that the
 * old tables are dropped and both legacy tables are emptied.
 */
package ru.x5.media.analytics.data.datasource.local

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import org.json.JSONObject
import ru.x5.media.analytics.utils.Logger

object Migrations {
    /**
     * Runs on the database handed to onUpgrade, so SQLiteOpenHelper's upgrade transaction covers
     * it.
     */
    internal val MIGRATION_1_2 = SQLiteMigration(1, 2) { db ->
        fun tableExists(name: String): Boolean {
            val c =
                db.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                    arrayOf(name)
                )
            return c.use { it.moveToFirst() }
        }

        // Renaming frees the name for the new table and keeps the v1 rows readable for the copy
        // below. A database without the table skips both the rename and its copy.
        if (tableExists(PixelQueueDbHelper.TABLE_PIXEL_QUEUE)) {
            db.execSQL("ALTER TABLE ${PixelQueueDbHelper.TABLE_PIXEL_QUEUE} RENAME TO ${"pixel_queue_old_v1"}")
        }
        if (tableExists(PixelQueueDbHelper.TABLE_BACKOFF)) {
            db.execSQL("ALTER TABLE ${PixelQueueDbHelper.TABLE_BACKOFF} RENAME TO ${"pixel_backoff_old_v1"}")
        }
        // SQLite index names are schema-wide, and an index stays with its renamed table. So
        // idx_pixel_queue_created_id has to be dropped before it is created again on the new
        // table.
        db.execSQL("DROP INDEX IF EXISTS idx_pixel_queue_created_id")
        db.execSQL("DROP INDEX IF EXISTS idx_pixel_queue_event")

        // Has the same columns as the queue table in PixelQueueDbHelper.onCreate.
        db.execSQL(
            """
            CREATE TABLE ${PixelQueueDbHelper.TABLE_PIXEL_QUEUE} (
                ${PixelQueueDbHelper.COL_ID} INTEGER PRIMARY KEY AUTOINCREMENT,
                ${PixelQueueDbHelper.COL_PAYLOAD_JSON} TEXT NOT NULL,
                ${PixelQueueDbHelper.COL_CREATED_AT_MS} INTEGER NOT NULL,
                ${PixelQueueDbHelper.COL_RETRY_COUNT} INTEGER NOT NULL,
                ${PixelQueueDbHelper.COL_PRIORITY} INTEGER NOT NULL DEFAULT 0,
                ${PixelQueueDbHelper.COL_IS_RETRY} INTEGER NOT NULL DEFAULT 0
            )
            """.trimIndent()
        )
        db.execSQL(
            "CREATE INDEX idx_pixel_queue_created_id ON " + PixelQueueDbHelper.TABLE_PIXEL_QUEUE + "(" +
                    PixelQueueDbHelper.COL_CREATED_AT_MS + " ASC, " + PixelQueueDbHelper.COL_ID + " ASC)"
        )
        db.execSQL(
            "CREATE INDEX idx_pixel_queue_priority ON " + PixelQueueDbHelper.TABLE_PIXEL_QUEUE + "(" +
                    PixelQueueDbHelper.COL_PRIORITY + ")"
        )
        db.execSQL(
            "CREATE INDEX idx_pixel_queue_is_retry ON " + PixelQueueDbHelper.TABLE_PIXEL_QUEUE + "(" +
                    PixelQueueDbHelper.COL_IS_RETRY + ")"
        )

        // COL_ID and COL_BACKOFF_ID are both "id", so this key column has the same name as in
        // onCreate.
        db.execSQL(
            """
            CREATE TABLE ${PixelQueueDbHelper.TABLE_BACKOFF} (
                ${PixelQueueDbHelper.COL_ID} INTEGER PRIMARY KEY,
                ${PixelQueueDbHelper.COL_BACKOFF_RETRY_COUNT} INTEGER NOT NULL DEFAULT 0,
                ${PixelQueueDbHelper.COL_BACKOFF_NEXT_ALLOWED_MS} INTEGER NOT NULL DEFAULT 0
            )
            """.trimIndent()
        )

        db.execSQL(
            """
            CREATE TABLE ${PixelQueueDbHelper.TABLE_PIXEL_QUEUE_LEGACY} (
                ${PixelQueueDbHelper.COL_ID} INTEGER PRIMARY KEY AUTOINCREMENT,
                ${PixelQueueDbHelper.COL_URL} TEXT NOT NULL,
                ${PixelQueueDbHelper.COL_CREATED_AT_MS} INTEGER NOT NULL,
                ${PixelQueueDbHelper.COL_EVENT} TEXT NOT NULL,
                ${PixelQueueDbHelper.COL_RETRY_COUNT} INTEGER NOT NULL
            )
            """.trimIndent()
        )
        db.execSQL(
            "CREATE INDEX idx_pixel_queue_legacy_created_id ON " + PixelQueueDbHelper.TABLE_PIXEL_QUEUE_LEGACY + "(" +
                    PixelQueueDbHelper.COL_CREATED_AT_MS + " ASC, " + PixelQueueDbHelper.COL_ID + " ASC)"
        )
        db.execSQL(
            "CREATE INDEX idx_pixel_queue_legacy_event ON " + PixelQueueDbHelper.TABLE_PIXEL_QUEUE_LEGACY + "(" +
                    PixelQueueDbHelper.COL_EVENT + ")"
        )
        db.execSQL(
            """
            CREATE TABLE ${PixelQueueDbHelper.TABLE_BACKOFF_LEGACY} (
                ${PixelQueueDbHelper.COL_ID} INTEGER PRIMARY KEY,
                ${PixelQueueDbHelper.COL_BACKOFF_RETRY_COUNT} INTEGER NOT NULL DEFAULT 0,
                ${PixelQueueDbHelper.COL_BACKOFF_NEXT_ALLOWED_MS} INTEGER NOT NULL DEFAULT 0
            )
            """.trimIndent()
        )
        db.execSQL(
            "CREATE INDEX idx_pixel_backoff_legacy_next_allowed ON " + PixelQueueDbHelper.TABLE_BACKOFF_LEGACY + "(" +
                    PixelQueueDbHelper.COL_BACKOFF_NEXT_ALLOWED_MS + ")"
        )

        // Failures from here on are logged and not rethrown, so the step still finishes. Rows
        // inserted before the failure stay.
        try {
            if (tableExists("pixel_queue_old_v1")) {
                // Copies the v1 queue rows unchanged into the legacy table. The new ids come from
                // its AUTOINCREMENT key.
                db.execSQL(
                    """
                    INSERT INTO ${PixelQueueDbHelper.TABLE_PIXEL_QUEUE_LEGACY} (
                        ${PixelQueueDbHelper.COL_URL},
                        ${PixelQueueDbHelper.COL_CREATED_AT_MS},
                        ${PixelQueueDbHelper.COL_EVENT},
                        ${PixelQueueDbHelper.COL_RETRY_COUNT}
                    )
                    SELECT
                        ${PixelQueueDbHelper.COL_URL},
                        ${PixelQueueDbHelper.COL_CREATED_AT_MS},
                        ${PixelQueueDbHelper.COL_EVENT},
                        ${PixelQueueDbHelper.COL_RETRY_COUNT}
                    FROM ${"pixel_queue_old_v1"}
                    """.trimIndent()
                )
                // A second pass over the same v1 rows, oldest first, so the converted rows get
                // queue ids in creation order.
                val cursor =
                    db.rawQuery(
                        """
                        SELECT ${PixelQueueDbHelper.COL_URL},
                               ${PixelQueueDbHelper.COL_CREATED_AT_MS},
                               ${PixelQueueDbHelper.COL_RETRY_COUNT}
                        FROM ${"pixel_queue_old_v1"}
                        ORDER BY ${PixelQueueDbHelper.COL_CREATED_AT_MS} ASC
                        """.trimIndent(),
                        emptyArray()
                    )
                cursor.use { c ->
                    while (c.moveToNext()) {
                        // A row with a null url is skipped and not converted.
                        val url = c.getString(0) ?: continue
                        val createdAtMs = c.getLong(1)
                        val retryCount = c.getInt(2)
                        // Converts milliseconds to whole seconds and adds 2. For example,
                        // createdAtMs 1700000000500 gives 1700000000 + 2 = 1700000002.
                        val actionTimestamp = createdAtMs / 1000L + 2L
                        // The payload is a JSON object with the url under "value" and the seconds
                        // value under "action_timestamp".
                        val payloadJson = JSONObject().apply {
                            put("value", url)
                            put("action_timestamp", actionTimestamp)
                        }.toString()
                        db.insert(
                            PixelQueueDbHelper.TABLE_PIXEL_QUEUE,
                            null,
                            ContentValues().apply {
                                put(PixelQueueDbHelper.COL_PAYLOAD_JSON, payloadJson)
                                put(PixelQueueDbHelper.COL_CREATED_AT_MS, createdAtMs)
                                put(PixelQueueDbHelper.COL_RETRY_COUNT, retryCount)
                                // Every converted row gets priority 0. is_retry is 1 only when the
                                // old retry count is above zero: a count of 3 gives 1, and 0 gives
                                // 0.
                                put(PixelQueueDbHelper.COL_PRIORITY, 0)
                                put(PixelQueueDbHelper.COL_IS_RETRY, if (retryCount > 0) 1 else 0)
                            }
                        )
                    }
                }
            }
            // The v1 backoff rows keep their ids when copied into the legacy backoff table.
            if (tableExists("pixel_backoff_old_v1")) {
                db.execSQL(
                    """
                    INSERT INTO ${PixelQueueDbHelper.TABLE_BACKOFF_LEGACY} (
                        ${PixelQueueDbHelper.COL_ID},
                        ${PixelQueueDbHelper.COL_BACKOFF_RETRY_COUNT},
                        ${PixelQueueDbHelper.COL_BACKOFF_NEXT_ALLOWED_MS}
                    )
                    SELECT
                        ${PixelQueueDbHelper.COL_ID},
                        ${PixelQueueDbHelper.COL_BACKOFF_RETRY_COUNT},
                        ${PixelQueueDbHelper.COL_BACKOFF_NEXT_ALLOWED_MS}
                    FROM ${"pixel_backoff_old_v1"}
                    """.trimIndent()
                )
            }
        } catch (e: Exception) {
            // This only logs, so a copy error does not roll back the upgrade, unlike a failing
            // step in MigrationApplier.
            Logger.e(
                "Migration1to2",
                "Ошибка миграции данных",
                e
            )
        }
        // The old tables are dropped whether or not the copy succeeded, so v1 rows not converted
        // by then are gone.
        db.execSQL("DROP TABLE IF EXISTS pixel_queue_old_v1")
        db.execSQL("DROP TABLE IF EXISTS pixel_backoff_old_v1")
        // Both legacy tables are emptied after the copy. Of the v1 data, only the rows converted
        // into the main queue remain.
        db.execSQL("DELETE FROM ${PixelQueueDbHelper.TABLE_PIXEL_QUEUE_LEGACY}")
        db.execSQL("DELETE FROM ${PixelQueueDbHelper.TABLE_BACKOFF_LEGACY}")
    }

    /**
     * MigrationApplier searches this list for each version step. Every step between an old version
     * and DB_VERSION must be listed here, or the upgrade throws.
     */
    internal val all: List<SQLiteMigration> =
        listOf(
            MIGRATION_1_2
        )
}
