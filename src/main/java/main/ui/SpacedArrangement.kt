package main.ui

/**
 * Page size that takes [spacing] plus the page spacing off both sides of the available space.
 */
internal class SpacedArrangement(
    private val spacing: w3.f_2,
) : m0.h_2 {
    /**
     * For example, availableSpace 1080 with spacing.R() 16 and pageSpacing 8 gives 1080 - 48 =
     * 1032. Nothing clamps the result, so it can go negative.
     */
    override fun w3.c_2.a(availableSpace: Int, pageSpacing: Int): Int =
        availableSpace - (spacing.R() + pageSpacing) * 2

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpacedArrangement) return false
        if (spacing != other.spacing) return false
        return true
    }

    override fun hashCode(): Int = spacing.hashCode()
}
