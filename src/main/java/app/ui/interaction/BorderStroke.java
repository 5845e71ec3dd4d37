/*
 * Immutable value that pairs a stroke width with a solid-color brush, with equality, hashing and a
 * readable form all built from both fields.
 */
package app.ui.interaction;

import app.dispatch.FragmentUtils;
import graphics.SolidColor;
import units.FloatUtils;

public final class BorderStroke {

    public final float width;
    public final SolidColor brush;

    public BorderStroke(float width, SolidColor brush) {
        this.width = width;
        this.brush = brush;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderStroke)) {
            return false;
        }
        BorderStroke borderStroke = (BorderStroke) obj;
        // The width is compared through FloatUtils.floatEquals rather than ==, and the brush
        // through its own equals.
        return FloatUtils.floatEquals(this.width, borderStroke.width)
            && brush.equals(borderStroke.brush);
    }

    public final int hashCode() {
        return this.brush.hashCode() + (Float.hashCode(this.width)*31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BorderStroke(width=");
        // Builds text of the form BorderStroke(width=..., brush=...). FragmentUtils writes the
        // width together with the separator that comes before the brush.
        FragmentUtils.appendFloatString(this.width, sb, ", brush=");
        sb.append(this.brush);
        sb.append(')');
        return sb.toString();
    }
}
