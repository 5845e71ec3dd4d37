package app.ui.scroll

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListItemInfo

class SizeInfo(
    val layout: LazyListItemInfo,
    val orientation: Orientation
) {
    val width: Int
        get() = layout.size

    fun getMainAxisSize(): Long =
        com.bumptech.glide.d_2.V(
            orientation,
            layout.offset
        )

    // The item's size packed as (width shl 32) or height, with zero on the cross axis.
    fun getPackedConstraints(): Long {
        val constraints = layout.size

        return when (orientation) {
            // Vertical puts the size in the low 32 bits, horizontal in the high 32 bits; a
            // horizontal size 5 packs to 5L shl 32.
            Orientation.Vertical -> (constraints.toLong() and 0xffffffffL) or (0L shl 32)

            Orientation.Horizontal -> (constraints.toLong() shl 32) or (0L and 0xffffffffL)
        }
    }
}
