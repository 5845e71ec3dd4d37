/*
 * Holds an icon resource, which side of the label it goes on, and whether it is tinted.
 */
package app.ui.button2

class ButtonIcon(
    val iconRes: Int,
    val position: Position = Position.LEFT,
    val enabled: Boolean = true
) {
    enum class Position {
        LEFT,
        RIGHT
    }
}
