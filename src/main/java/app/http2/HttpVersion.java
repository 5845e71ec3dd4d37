/*
 * Value type made of a protocol name plus major and minor numbers, with five shared constants
 * built once in the static block. equals and hashCode both use all three fields, so versions built
 * separately compare equal when they match.
 */
package app.http2;

public final class HttpVersion {
    public static final HttpVersion HTTP_1_0;
    public static final HttpVersion HTTP_1_1;
    public static final HttpVersion HTTP_2_0;
    public static final HttpVersion QUIC_1_0;
    public static final HttpVersion SPDY_3_0;
    public final int major;
    public final int minor;
    public final String protocol;

    static {
        HTTP_2_0 = new HttpVersion("HTTP", 2, 0);
        HTTP_1_1 = new HttpVersion("HTTP", 1, 1);
        HTTP_1_0 = new HttpVersion("HTTP", 1, 0);
        SPDY_3_0 = new HttpVersion("SPDY", 3, 0);
        QUIC_1_0 = new HttpVersion("QUIC", 1, 0);
    }

    public HttpVersion(String protocol, int major, int minor) {
        this.protocol = protocol;
        this.major = major;
        this.minor = minor;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof HttpVersion) && this.protocol.equals(((HttpVersion) obj).protocol) && this.major == ((HttpVersion) obj).major && this.minor == ((HttpVersion) obj).minor;
        }
        return true;
    }

    public final int hashCode() {
        // Computes (protocol hash times 31 plus major) times 31 plus the minor hash, so swapping
        // the major and minor numbers usually changes the result.
        return Integer.hashCode(this.minor) + (this.protocol.hashCode() * 31 + this.major) * 31;
    }

    public final String toString() {
        // The left operand is already a String, so the char separators are appended as characters;
        // HTTP_1_1 prints as HTTP/1.1.
        return this.protocol + '/' + this.major + '.' + this.minor;
    }
}
