/*
 * Holds a horizontal and a vertical alignment with value equality, so instances with equal parts
 * compare and hash alike. Center uses zero for both parts.
 */
package app.ui.layout

class Alignment(val horizontal: CoverAlignment, val vertical: Cover) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Alignment
        return horizontal == other.horizontal && vertical == other.vertical
    }

    override fun hashCode(): Int {
        var result = horizontal.hashCode()
        result = 31 * result + vertical.hashCode()
        return result
    }

    override fun toString(): String = "Alignment(horizontal=$horizontal, vertical=$vertical)"

    companion object {
        @JvmField
        val Center = Alignment(CoverAlignment(0), Cover(0))
    }
}
