/*
 * Pairs one version step, old to new, with the function that applies it.
 */
package ru.x5.media.analytics.data.datasource.local

import android.database.sqlite.SQLiteDatabase

internal class SQLiteMigration(
    val oldVersion: Int,
    val newVersion: Int,
    val onUpgrade: (SQLiteDatabase) -> Unit
)
