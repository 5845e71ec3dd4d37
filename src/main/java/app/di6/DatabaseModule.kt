package app.di6

import org.koin.android.ext.koin.androidApplication
import app.di.CompositionKey
import migrations.DatabaseMigrations
import push.registry.RequestIndex
import ru.x5.database.db.FoodRuDatabase

object DatabaseModule {

    val module = RequestIndex().apply {
        // Build with Room DB
        single { createDatabase() }

        // Resolves the single database instance, so these share it instead of opening their own.
        single { get<FoodRuDatabase>().c() }

        single { get<FoodRuDatabase>().b() }
    }

    /**
     * Builds the Room database with its migrations
     */
    private fun CompositionKey.createDatabase(): FoodRuDatabase {
        // Migrations are added before b() builds the database.
        return com.bumptech.glide.d_2.P<FoodRuDatabase>(this.androidApplication(), "foodRu.db", FoodRuDatabase::class.java)
            .apply { a(DatabaseMigrations.all()) }
            .b()
    }
}
