/*
 * Holds one immutable set of style values for an element: a label, tags, a count, optional start
 * and end icons with sizes, paddings, line limits, corner radius and border width. It also gives
 * the set value equality. equals and hashCode cover the same fourteen properties, so specs built
 * from the same arguments compare equal and hash alike, as hashed collections need.
 */
package app.ui.style

import app.graphics.Brush

class StyleSpec(
    val label: String,
    val tags: List<String>,
    val count: Int,
    val startIcon: Brush?,
    val startIconSize: Float,
    val endIcon: Brush?,
    val endIconSize: Float,
    val horizontalPadding: Float,
    val maxLines: Int,
    val minLines: Int,
    val topPadding: Float,
    val bottomPadding: Float,
    val cornerRadius: Float,
    val borderWidth: Float,
) : StyleBase() {
    /**
     * Compares one property at a time and returns false at the first mismatch. Icons may be null,
     * and != treats two nulls as equal. tags compares element by element in order, so ["a","b"]
     * and ["b","a"] differ.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else if (other is StyleSpec) {
            if (label != other.label) {
                false
            } else if (startIcon != other.startIcon) {
                false
            } else if (startIconSize != other.startIconSize) {
                false
            } else if (endIcon != other.endIcon) {
                false
            } else if (endIconSize != other.endIconSize) {
                false
            } else if (horizontalPadding != other.horizontalPadding) {
                false
            } else if (maxLines != other.maxLines) {
                false
            } else if (minLines != other.minLines) {
                false
            } else if (topPadding != other.topPadding) {
                false
            } else if (bottomPadding != other.bottomPadding) {
                false
            } else if (cornerRadius != other.cornerRadius) {
                false
            } else if (borderWidth != other.borderWidth) {
                false
            } else if (count != other.count) {
                false
            } else if (tags != other.tags) {
                false
            } else {
                true
            }
        } else {
            // Null or any other type is never equal.
            false
        }

    /**
     * Multiplies the running result by 31 and adds each next hash, with Int overflow wrapping. For
     * example, a label hash of 2 and a tags hash of 5 give 31*2+5 = 67 before startIcon is added.
     * A null icon adds 0 through Kotlin's nullable hashCode().
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + startIcon.hashCode()
        result = 31 * result + startIconSize.hashCode()
        result = 31 * result + endIcon.hashCode()
        result = 31 * result + endIconSize.hashCode()
        result = 31 * result + horizontalPadding.hashCode()
        result = 31 * result + maxLines.hashCode()
        result = 31 * result + minLines.hashCode()
        result = 31 * result + topPadding.hashCode()
        result = 31 * result + bottomPadding.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + borderWidth.hashCode()
        // count comes last here but not in equals, and that is harmless because both use the same
        // set of properties.
        return 31 * result + count.hashCode()
    }
}
