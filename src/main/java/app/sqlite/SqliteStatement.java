/*
 * Declares a closable prepared statement that binds parameters by index, steps through result rows
 * and reads columns.
 */
package app.sqlite;

public interface SqliteStatement
extends AutoCloseable {
    // Reads the first column as a boolean.
    default boolean getBoolean() {
        // Any nonzero long counts as true, so 2 and -1 both read as true.
        return getLong(0) != 0L;
    }

    void bindLong(int index, long value);

    String getText(int index);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);

    byte[] getBlob(int index);

    int getColumnCount();

    String getColumnName(int index);

    long getLong(int index);

    boolean isNull(int index);

    boolean step();

    void reset();

    void clearBindings();

    void bindText(int index, String value);
}
