/*
 * Bundles an int code, a message and a NamedBytes. close has an empty body, so closing this object
 * leaves the contained payload untouched and does nothing else.
 */
package app.storage;

import java.io.Closeable;

public final class TaggedPayload implements Closeable {

    public final int code;

    public final String message;

    public final NamedBytes payload;

    public TaggedPayload(int code, String message, NamedBytes payload) {
        this.code = code;
        this.message = message;
        this.payload = payload;
    }

    @Override
    public final void close() {}
}
