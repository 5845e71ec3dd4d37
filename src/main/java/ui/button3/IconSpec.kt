/*
 * Pairs an index with an alignment side, which defaults to LEFT.
 */
package ui.button3

class IconSpec(
    val index: Int,
    val position: AlignSide = AlignSide.LEFT
) {
    enum class AlignSide {
        LEFT,
        RIGHT
    }
}
