/*
 * Holds two icon resource ids, first for START and second for END, plus the side the icon is drawn
 * on.
 */
package ui.button3

class IconPlacement(
    val first: Int,
    val second: Int,
    val position: IconSide
) {
    enum class IconSide {
        LEFT,
        RIGHT
    }
}
