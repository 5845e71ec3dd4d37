/*
 * Builds database cursors by dispatching on kind. For 0 it binds the SupportSQLiteQuery's
 * arguments onto the framework query and returns a plain SQLiteCursor. For any other kind it
 * passes all four arguments to a FontLoaderFunction and casts what it returns to Cursor.
 */
package app.database

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

// kind selects which wrapped callback this factory runs
class CursorFactoryImpl(
    @JvmField val kind: Int,
    @JvmField val delegate: Any
) : SQLiteDatabase.CursorFactory {

    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        when (kind) {
            // The query is asserted non-null, so a null query throws before any binding happens.
            0 -> {
                (delegate as SupportSQLiteQuery).bindTo(FrameworkSQLiteProgram(query!!))
                return SQLiteCursor(masterQuery, editTable, query)
            }
            else -> return (delegate as FontLoaderFunction).invoke(db, masterQuery, editTable, query) as Cursor
        }
    }
}
