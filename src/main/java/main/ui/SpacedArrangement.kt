package main.ui

/**
 * Page size that takes [spacing] plus the page spacing off both sides of the available space.
 */
internal class SpacedArrangement(
    private val spacing: androidx.compose.ui.unit.Dp,
) : androidx.compose.foundation.pager.PageSize {
    /**
     * For example, availableSpace 1080 with spacing.roundToPx() 16 and pageSpacing 8 gives 1080 - 48 =
     * 1032. Nothing clamps the result, so it can go negative.
     */
    override fun androidx.compose.ui.unit.Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int): Int =
        availableSpace - (spacing.roundToPx() + pageSpacing) * 2

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpacedArrangement) return false
        if (spacing != other.spacing) return false
        return true
    }

    override fun hashCode(): Int = spacing.hashCode()
}
