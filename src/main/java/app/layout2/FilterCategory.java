/*
 * Exposes, through ColorSource, the fixed packed color value given at construction.
 */
package app.layout2;

import foundation.ColorSource;

public final class FilterCategory implements ColorSource {
    public final long value;

    public FilterCategory(long value) {
        this.value = value;
    }

    @Override
    public final long packedValue() {
        return this.value;
    }
}
