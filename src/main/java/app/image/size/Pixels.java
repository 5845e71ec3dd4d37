/*
 * Wraps a pixel count as a c_2 value. Equality, hash and text depend only on px, and the
 * constructor accepts any int, including zero or negatives.
 */
package app.image.size;

import app.image.size.c_2;

public final class Pixels implements c_2 {
    public final int px;

    public Pixels(int px) {
        this.px = px;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof Pixels) && this.px == ((Pixels) obj).px;
    }

    public final int hashCode() {
        return Integer.hashCode(this.px);
    }

    public final String toString() {
        return "Pixels(px=" + this.px + ')';
    }
}
