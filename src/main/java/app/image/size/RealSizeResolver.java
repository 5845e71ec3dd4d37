/*
 * Size resolver that returns the fixed size h_2.c at once and never uses its continuation.
 * Equality, hash and text all derive from that constant, so any two instances compare equal.
 */
package app.image.size;

import fb.r_2;

import app.image.size.h_2;

public final class RealSizeResolver implements SizeResolver {
    @Override // app.image.size.SizeResolver
    public final Object resolveSize(r_2 continuation) {
        return h_2.c;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RealSizeResolver) && h_2.c.equals(h_2.c);
    }

    public final int hashCode() {
        return h_2.c.hashCode();
    }

    public final String toString() {
        return "RealSizeResolver(size=" + h_2.c + ')';
    }
}
