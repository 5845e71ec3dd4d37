/*
 * Packs a width and height into one long as two raw 32-bit floats, width in the high half and
 * height in the low half. Static helpers read, scale, compare and print such longs directly, and
 * the instance only wraps the long for equality, hashing and toString.
 */
package ui.geometry;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class PackedSize {
    public final long packedValue;

    public PackedSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean isEqual(long j, long j2) {
        return j == j2;
    }

    public static final float getHeight(long j) {
        // Masking keeps the low 32 bits, which hold the height's float bits.
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public static final float getMinDimension(long j) {
        // Masking with 2147483647L clears each sign bit, so this is the smaller absolute
        // dimension; e.g. width -3 and height 2 gives 2.
        return Math.min(Float.intBitsToFloat((int) ((j >> 32) & 2147483647L)), Float.intBitsToFloat((int) (j & 2147483647L)));
    }

    public static final float getWidth(long j) {
        // After the shift the int cast keeps only the top 32 bits, which hold the width.
        return Float.intBitsToFloat((int) (j >> 32));
    }

    // 9205357640488583168L is the packed value of an unspecified size
    public static final boolean isUnspecifiedOrEmpty(long j) {
        // Non-short-circuit OR runs all three tests; e.g. width 10 and height 0 counts as empty.
        return j == 9205357640488583168L | (Float.intBitsToFloat((int) (j >> 32)) <= 0.0f) | (Float.intBitsToFloat((int) (j & 4294967295L)) <= 0.0f);
    }

    public static final long times(float f, long j) {
        // Each half is unpacked, scaled by f and repacked, and the height bits are masked so a
        // negative height's sign does not spread into the width bits; e.g. (2, 3) times 1.5 gives
        // (3, 4.5).
        return ((Float.floatToRawIntBits(Float.intBitsToFloat((int) (j >> 32)) * f) & 4294967295L) << 32) | (Float.floatToRawIntBits(f * Float.intBitsToFloat((int) (j & 4294967295L))) & 4294967295L);
    }

    public static String describe(long j) {
        if (j != 9205357640488583168L) {
            // Each dimension is formatted by toStringAsFixed with one digit.
            return "Size(" + GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat((int) (j >> 32)), 1) + ", " + GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat((int) (j & 4294967295L)), 1) + ")";
        }
        return "Size.Unspecified";
    }

    public final boolean equals(Object obj) {
        return (obj instanceof PackedSize) && this.packedValue == ((PackedSize) obj).packedValue;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return describe(this.packedValue);
    }
}
