/*
 * Base for SQLite statements, holding the connection, the SQL text and a closed flag. checkOpen
 * throws through SqliteErrors with code 21 once closed is true. reset and clearBindings do nothing
 * here beyond that check.
 */
package statement;

import app.sqlite.SqliteStatement;
import connection.SqliteConnection;
import errors.SqliteErrors;

public abstract class BaseStatement implements SqliteStatement {
    public final SqliteConnection connection;
    public final String sql;
    public boolean closed;

    public BaseStatement(SqliteConnection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    public final void checkOpen() {
        if (closed) {
            SqliteErrors.throwError(21, "statement is closed");
        }
    }

    @Override
    public void reset() {
        checkOpen();
    }

    @Override
    public void clearBindings() {
        checkOpen();
    }
}
