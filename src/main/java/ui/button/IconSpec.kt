/*
 * Pairs start and end integer icons with a side, LEFT by default.
 */
package ui.button

class IconSpec(
    val start: Int,
    val end: Int,
    val position: IconPosition = IconPosition.LEFT
) {
    enum class IconPosition {
        LEFT,
        RIGHT
    }
}
