/*
 * Describes a migration from startVersion to endVersion whose two migrate overloads chain: the
 * connection overload unwraps a SupportSQLiteConnection and passes its db to the database
 * overload. Each throws NotImplementedError unless a subclass overrides one.
 */
package app.db.migration

import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class DatabaseMigration(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int,
) {

    open fun migrate(connection: SQLiteConnection) {
        // Other connection types never reach the database overload.
        if (connection !is SupportSQLiteConnection) {
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding " +
                        "the migrate(SQLiteConnection) function."
            )
        } else {
            migrate(connection.db)
        }
    }

    open fun migrate(db: SupportSQLiteDatabase) {
        throw NotImplementedError(
            "Migration functionality with a SupportSQLiteDatabase (without a provided " +
                    "SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function."
        )
    }
}
