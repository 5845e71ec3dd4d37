/*
 * Singleton holder exposing the shared empty header collection as empty.
 */
package app.http2;

public final class HeadersCompanion {
    public static final HeadersCompanion instance = new HeadersCompanion();
    public static final EmptyHeaders empty = EmptyHeaders.INSTANCE;
}
