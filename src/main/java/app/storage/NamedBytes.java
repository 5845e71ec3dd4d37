/*
 * Pairs a name with a byte array; the array reference is stored as given without copying, so later
 * writes to it show through, and close does nothing.
 */
package app.storage;

import java.io.Closeable;

public final class NamedBytes implements Closeable {

    public final String name;

    public final byte[] bytes;

    public NamedBytes(String name, byte[] bytes) {
        this.name = name;
        this.bytes = bytes;
    }

    @Override
    public final void close() {}
}
