package app.di6

import app.di.CompositionKey
import com.google.android.gms.internal.measurement.k5_2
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
        return com.bumptech.glide.d_2.P<FoodRuDatabase>(k5_2.l(this), "foodRu.db", FoodRuDatabase::class.java)
            .apply { a(DatabaseMigrations.all()) }
            .b()
    }
}
