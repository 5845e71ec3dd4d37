/*
 * Declares a closable connection that prepares SQL statements and reports whether a transaction is
 * open.
 */
package app.sqlite;

public interface SqliteConnection
extends AutoCloseable {
    SqliteStatement prepare(String sql);

    boolean inTransaction();
}
