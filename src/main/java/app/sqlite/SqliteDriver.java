/*
 * Declares a driver that opens a connection for a file name and reports whether it pools
 * connections.
 */
package app.sqlite;

public interface SqliteDriver {
    SqliteConnection open(String fileName);

    boolean hasConnectionPool();
}
