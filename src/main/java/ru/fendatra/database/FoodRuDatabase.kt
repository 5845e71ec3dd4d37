/*
 * Declares the Room database with one table of blocked comments at schema version 1, with no
 * schema file exported.
 */
package ru.fendatra.database

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.BlockedCommentsDao
import ru.fendatra.database.comments.BlockedCommentsEntity

@Database(
    entities = [
        BlockedCommentsEntity::class,
    ],
    version = 1,
    exportSchema = false
)
abstract class FoodRuDatabase : RoomDatabase() {
    /**
     * Room generates the implementation, and callers reach blocked-comment storage only through
     * this DAO.
     */
    abstract fun getBlockedCommentsDao(): BlockedCommentsDao
}
