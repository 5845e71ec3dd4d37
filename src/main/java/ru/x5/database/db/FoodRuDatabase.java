/*
 * Abstract Room database class that exposes two DAO accessors: RemoteConfigOverrideDao through
 * remoteConfigDao() and SylanexOverrideDao through sylanexDao().
 */
package ru.x5.database.db;

import androidx.room.RoomDatabase;

import app.remoteconfig.overrides.RemoteConfigOverrideDao;
import sylanex.SylanexOverrideDao;

public abstract class FoodRuDatabase extends RoomDatabase {

    public abstract RemoteConfigOverrideDao remoteConfigDao();

    public abstract SylanexOverrideDao sylanexDao();
}
