/*
 * Padding amount made of a dp value plus a list of resource ids. Both default to empty or zero.
 */
package app.ui.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class PaddingDimension(
    val dp: Dp = 0.dp,
    val resourceIds: List<Int> = emptyList()
) {
    companion object {
        private val Zero = PaddingDimension()
    }

    /**
     * Sums the dp values and concatenates the id lists, keeping this object's ids first. For
     * example, 4.dp with [a] plus 2.dp with [b] gives 6.dp with [a, b].
     */
    operator fun plus(other: PaddingDimension) = PaddingDimension(
        dp = this.dp + other.dp,
        resourceIds = this.resourceIds + other.resourceIds
    )
}
