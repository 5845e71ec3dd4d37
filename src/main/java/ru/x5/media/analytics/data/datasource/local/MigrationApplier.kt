/*
 * Upgrades a database one version at a time. For each step it takes the first migration whose old
 * and new versions match that step exactly, and runs it on the same database.
 */
package ru.x5.media.analytics.data.datasource.local

import android.database.sqlite.SQLiteDatabase
import ru.x5.media.analytics.utils.Logger

internal object MigrationApplier {
    fun applySequentially(db: SQLiteDatabase, fromVersion: Int, toVersion: Int, migrations: List<SQLiteMigration>) {
        var current = fromVersion
        // From 1 to 3 it runs 1->2 and then 2->3. If fromVersion is not below toVersion, nothing
        // runs.
        while (current < toVersion) {
            val next = current + 1
            // A missing or failing step is logged and rethrown, so the whole upgrade rolls back
            try {
                val step = migrations.firstOrNull { it.oldVersion == current && it.newVersion == next }
                    ?: throw IllegalStateException("Missing migration step: ${current}->$next")
                step.onUpgrade(db)
            } catch (e: Exception) {
                Logger.e(
                    "MigrationApplier",
                    "Ошибка миграции БД",
                    e
                )
                throw e
            }
            current = next
        }
    }
}
