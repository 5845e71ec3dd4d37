/*
 * Blurs a bitmap in place with a stack blur of radius 25. A horizontal pass over each row stores
 * per-channel results in ri, gi and bi, then a vertical pass over each column writes the blurred
 * colour back into pixels, keeping each pixel's alpha. The blur runs once for every element of
 * transformations, each time on the same bitmap. b feeds a cache key into the digest.
 */
package app.transform

import android.content.Context
import android.graphics.Bitmap
import cc.e_2
import cc.l
import com.bumptech.glide.Glide
import ec.a0_2
import imaging.ImageTransformation
import java.security.MessageDigest
import lc.d_2

/**
 * Transformation which applies a blur over the bitmap.
 */
class BlurTransformation(vararg transformations: ImageTransformation) :
    l {
    val transformations: Array<out ImageTransformation> = transformations

    override fun a(
        context: Context,
        resource: a0_2,
        outWidth: Int,
        outHeight: Int
    ): a0_2 {
        require(yc.l.i(outWidth, outHeight)) {
            "Cannot apply transformation on width: $outWidth or height: $outHeight " +
                    "less than or equal to zero and not Target.SIZE_ORIGINAL"
        }

        val pool = Glide
            .get(context)
            .b
        // The pixels are read from and written back to this same Bitmap, so it must be mutable for
        // setPixels to succeed.
        val bitmap = resource.get() as Bitmap

        // Int.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so in that case the bitmap's own size is
        // used.
        val width = if (outWidth == Int.MIN_VALUE) bitmap.getWidth() else outWidth
        val height = if (outHeight == Int.MIN_VALUE) bitmap.getHeight() else outHeight

        for (transformation in transformations) {
            val source = bitmap
            val ksize = 25 // Radius of pixels to include in "blur" calculation, e.g. `1` means immediate neighbourhood to pixel.
            val w = source.width
            val h = source.height
            val pixels = IntArray(w * h)
            var pix: Int
            var r: Int
            var g: Int
            var b: Int
            source.getPixels(pixels, 0, w, 0, 0, w, h)
            val wm = w - 1
            val hm = h - 1
            val wh = w * h
            var yi = 0
            var yw = 0
            var x: Int
            var y: Int
            var i: Int
            var r_sum: Int
            var g_sum: Int
            var b_sum: Int
            var rsum: Int
            var gsum: Int
            var bsum: Int
            var routsum: Int
            var goutsum: Int
            var boutsum: Int
            val ri = IntArray(wh)
            val gi = IntArray(wh)
            val bi = IntArray(wh)
            val pos = IntArray(Math.max(w, h))
            var d = ksize * 2 + 1
            // Lookup table dividing a weighted channel sum by the kernel weight
            val divsum = ((d + 1) shr 1) * ((d + 1) shr 1)
            // With ksize 25, d is 51 and divsum is 26 * 26 = 676, the sum of the tap weights ksize
            // + 1 - |i| (26 at the centre, 1 at the ends). The largest weighted sum, 255 * 676 =
            // 172380, stays below the table size 173056, and dv[172380] = 255.
            val dv = IntArray(256 * divsum)
            y = 0
            while (y < 256 * divsum) {
                dv[y] = y / divsum
                y++
            }
            val stack = Array(d) {
                IntArray(3)
            }
            x = 0
            // In this pass x counts rows and y counts columns; yw is the offset of the row's first
            // pixel and yi the running index into ri, gi and bi.
            while (x < h) {
                r_sum = 0
                g_sum = 0
                b_sum = 0
                rsum = 0
                gsum = 0
                bsum = 0
                routsum = 0
                goutsum = 0
                boutsum = 0
                i = -ksize
                while (i <= ksize) {
                    val st = stack[i + ksize]
                    // Taps left of the row read column 0 through max(i, 0), so the edge pixel is
                    // repeated; min(wm, ...) keeps a one-pixel row at column 0.
                    pix = pixels[yi + Math.min(wm, Math.max(i, 0))]
                    st[0] = (pix and 0xff0000) shr 16
                    st[1] = (pix and 0x00ff00) shr 8
                    st[2] = pix and 0x0000ff
                    val rbs = ksize + 1 - Math.abs(i)
                    r_sum += st[0] * rbs
                    g_sum += st[1] * rbs
                    b_sum += st[2] * rbs
                    // Right-hand taps go into the incoming sums, and the centre and left taps into
                    // the outgoing sums; each step moves the weighted sum by incoming minus
                    // outgoing.
                    if (i > 0) {
                        rsum += st[0]
                        gsum += st[1]
                        bsum += st[2]
                    } else {
                        routsum += st[0]
                        goutsum += st[1]
                        boutsum += st[2]
                    }
                    i++
                }
                var stackPointer = ksize
                y = 0
                while (y < w) {
                    ri[yi] = dv[r_sum]
                    gi[yi] = dv[g_sum]
                    bi[yi] = dv[b_sum]
                    r_sum -= routsum
                    g_sum -= goutsum
                    b_sum -= boutsum
                    // The slot ksize positions behind the pointer holds the pixel leaving the
                    // window on the left; it is dropped from the outgoing sums and reused for the
                    // entering pixel.
                    var stackStart = stackPointer - ksize + d
                    var st = stack[stackStart % d]
                    routsum -= st[0]
                    goutsum -= st[1]
                    boutsum -= st[2]
                    // Entering column indices are computed on the first row only and reused for
                    // the rest; for example w = 10 gives wm = 9, so pos[y] = min(y + 26, 9) = 9
                    // for every y.
                    if (x == 0) {
                        pos[y] = Math.min(y + ksize + 1, wm)
                    }
                    pix = pixels[yw + pos[y]]
                    st[0] = (pix and 0xff0000) shr 16
                    st[1] = (pix and 0x00ff00) shr 8
                    st[2] = pix and 0x0000ff
                    rsum += st[0]
                    gsum += st[1]
                    bsum += st[2]
                    r_sum += rsum
                    g_sum += gsum
                    b_sum += bsum
                    // After advancing, the slot at the pointer holds the new centre pixel, which
                    // moves from the incoming sums to the outgoing sums.
                    stackPointer = (stackPointer + 1) % d
                    st = stack[stackPointer % d]
                    r = st[0]
                    g = st[1]
                    b = st[2]
                    routsum += r
                    goutsum += g
                    boutsum += b
                    rsum -= r
                    gsum -= g
                    bsum -= b
                    yi++
                    y++
                }
                x++
                yw += w
            }
            x = 0
            while (x < w) {
                rsum = 0
                gsum = 0
                bsum = 0
                routsum = 0
                goutsum = 0
                boutsum = 0
                r_sum = 0
                g_sum = 0
                b_sum = 0
                // yp starts 25 rows above the top, and max(0, yp) repeats row 0 for taps above it.
                // yp stops advancing once i reaches hm, so with h = 3 (hm = 2) taps 2 to 25 all
                // read row 2.
                var yp = -ksize * w
                i = -ksize
                while (i <= ksize) {
                    yi = Math.max(0, yp) + x
                    val sir = stack[i + ksize]
                    sir[0] = ri[yi]
                    sir[1] = gi[yi]
                    sir[2] = bi[yi]
                    val rbs = ksize + 1 - Math.abs(i)
                    r_sum += ri[yi] * rbs
                    g_sum += gi[yi] * rbs
                    b_sum += bi[yi] * rbs
                    if (i > 0) {
                        rsum += sir[0]
                        gsum += sir[1]
                        bsum += sir[2]
                    } else {
                        routsum += sir[0]
                        goutsum += sir[1]
                        boutsum += sir[2]
                    }
                    if (i < hm) {
                        yp += w
                    }
                    i++
                }
                yi = x
                var stackPointer = ksize
                y = 0
                while (y < h) {
                    // The mask -0x1000000 keeps the alpha byte already in pixels and replaces red,
                    // green and blue with the blurred values from dv.
                    pixels[yi] =
                        -0x1000000 and pixels[yi] or (dv[r_sum] shl 16) or (dv[g_sum] shl 8) or dv[b_sum]
                    r_sum -= routsum
                    g_sum -= goutsum
                    b_sum -= boutsum
                    var stackStart = stackPointer - ksize + d
                    var st = stack[stackStart % d]
                    routsum -= st[0]
                    goutsum -= st[1]
                    boutsum -= st[2]
                    // Here pos holds the row offset of the entering row, clamped to the last row;
                    // sizing it max(w, h) lets it serve both passes.
                    if (x == 0) {
                        pos[y] = Math.min(y + ksize + 1, hm) * w
                    }
                    pix = x + pos[y]
                    st[0] = ri[pix]
                    st[1] = gi[pix]
                    st[2] = bi[pix]
                    rsum += st[0]
                    gsum += st[1]
                    bsum += st[2]
                    r_sum += rsum
                    g_sum += gsum
                    b_sum += bsum
                    stackPointer = (stackPointer + 1) % d
                    st = stack[stackPointer]
                    r = st[0]
                    g = st[1]
                    b = st[2]
                    routsum += r
                    goutsum += g
                    boutsum += b
                    rsum -= r
                    gsum -= g
                    bsum -= b
                    yi += w
                    y++
                }
                x++
            }
            source.setPixels(pixels, 0, w, 0, 0, w, h)
        }

        return if (bitmap.equals(bitmap)) {
            resource
        } else {
            d_2.c(bitmap, pool)
        }
    }

    /**
     * The cache key is the fixed prefix followed by the comma-joined hash codes of each
     * transformation's simple class name, encoded with e_2.a.
     */
    override fun b(messageDigest: MessageDigest) {
        messageDigest.update(
            transformations.joinToString(
                ",",
                "one.video.images.glide.CustomTransformation(",
                ")",
                transform = { it.javaClass.simpleName.hashCode().toString() })
                .toByteArray(e_2.a)
        )
    }

    /**
     * Elements are compared pairwise in order, so the same transformations in a different order
     * are not equal.
     */
    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.transformations.size == transformations.size
                && transformations.indices.all { transformations[it] == other.transformations[it] }

    /**
     * The result depends only on the number of transformations (multiply by 31, then add 25, per
     * element), so equal instances always hash alike.
     */
    override fun hashCode(): Int = 348694686.let { initial ->
        var hash = initial
        for (t in transformations) {
            val mod = 31
            hash *= mod
            hash += 25.hashCode()
        }
        hash
    }
}
