package app.di6

import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import migrations.DatabaseMigrations
import org.koin.dsl.module as koinModule
import ru.x5.database.db.FoodRuDatabase

object DatabaseModule {

    val module = koinModule {
        // Build with Room DB
        single { createDatabase() }

        // Resolves the single database instance, so these share it instead of opening their own.
        single { get<FoodRuDatabase>().remoteConfigDao() }

        single { get<FoodRuDatabase>().sylanexDao() }
    }

    /**
     * Builds the Room database with its migrations
     */
    private fun Scope.createDatabase(): FoodRuDatabase {
        // Migrations are added before build() builds the database.
        return androidx.room.Room.databaseBuilder(this.androidApplication(), FoodRuDatabase::class.java, "foodRu.db")
            .apply { addMigrations(*DatabaseMigrations.all()) }
            .build()
    }
}
