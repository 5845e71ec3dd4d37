package migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Migrations of ru.x5.database.db.FoodRuDatabase (schema version 3). Version 1 is taken to be the
 * blocked_comments schema of ru.fendatra.database.db.FoodRuDatabase; the order of the two override
 * tables is inferred from their entity packages (remote_config, then remote_config.sylanex).
 * Each step creates its table exactly as FoodRuDatabase_Impl.createAllTables does.
 */
object DatabaseMigrations {

    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(connection: SQLiteConnection) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `remote_config_overrides` (`config_key` TEXT NOT NULL, `override_value` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, PRIMARY KEY(`config_key`))")
        }
    }

    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(connection: SQLiteConnection) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `sylanex_overrides` (`config_key` TEXT NOT NULL, `override_value` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, PRIMARY KEY(`config_key`))")
        }
    }

    fun all(): Array<Migration> = arrayOf(MIGRATION_1_2, MIGRATION_2_3)
}
