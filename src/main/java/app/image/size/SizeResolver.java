/*
 * Contract for resolving a size given a continuation; DEFAULT is a RealSizeResolver built once
 * when the interface initializes.
 */
package app.image.size;

import fb.r_2;

import app.image.size.h_2;

public interface SizeResolver {
    public static final RealSizeResolver DEFAULT = createDefault();

    static RealSizeResolver createDefault() {
        h_2 size = h_2.c;
        return new RealSizeResolver();
    }

    Object resolveSize(r_2 continuation);
}
