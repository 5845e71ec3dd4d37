/*
 * Holds the Room database for Retries rows and hands out one shared instance per process, built on
 * the application context under the name "retries_database". It also exposes a static pool of four
 * threads for database writes.
 */
package com.zaltatec.studio.sdk.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.bumptech.glide.d_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * База данных позволяет синхронизировать повторные запросы на сервер
 */

@Database(entities={Retries.class}, version = 1, exportSchema = false)
public abstract class RetriesRoomDatabase extends RoomDatabase {
    public abstract RetriesDao retriesDao();
    private static volatile RetriesRoomDatabase INSTANCE;
    private static final int NUMBER_OF_THREADS = 4;
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    public static RetriesRoomDatabase getDatabase(final Context context) {
        // Double-checked locking: the volatile INSTANCE lets later calls skip the lock once it is
        // built, and the second check stops two threads that both saw null from building two
        // databases.
        if (INSTANCE == null) {
            synchronized (RetriesRoomDatabase.class) {
                if (INSTANCE == null) {
                    RoomDatabase.Builder builder = d_2.P(context.getApplicationContext(),
                            "retries_database", RetriesRoomDatabase.class);
                    builder.p = false;
                    builder.q_3 = true;
                    INSTANCE = (RetriesRoomDatabase) builder.build();
                }
            }
        }
        return INSTANCE;
    }

}
