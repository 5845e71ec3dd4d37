/*
 * Declares a Room database with schema version 1, schema export off, and one table built from
 * BlockedCommentsEntity.
 */
package ru.fendatra.database.db;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import f9.BlockedCommentsDao;
import f9.BlockedCommentsEntity;

@Database(entities = {BlockedCommentsEntity.class}, version = 1, exportSchema = false)
@StabilityInferred(parameters = 1)
public abstract class FoodRuDatabase extends RoomDatabase {
    // Room supplies the body; callers obtain the table's DAO here.
    public abstract BlockedCommentsDao getBlockedCommentsDao();
}
