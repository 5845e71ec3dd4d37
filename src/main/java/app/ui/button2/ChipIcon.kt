package app.ui.button2

/**
 * Configures a chip's leading or trailing icon.
 */
class ChipIcon(
    val iconRes: Int,
    val position: Position = Position.LEFT,
    val visible: Boolean = true,
) {
    /**
     * Position of the icon relative to the text.
     */
    enum class Position {
        /**
         * Chip draws the icon before the text for LEFT and after it for RIGHT.
         */
        LEFT,
        RIGHT
    }
}
