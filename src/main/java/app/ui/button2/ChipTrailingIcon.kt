package app.ui.button2

/**
 * Configures a chip's leading or trailing icon.
 */
class ChipTrailingIcon(
    val iconRes: Int,
    val position: Position = Position.LEFT,
    val visible: Boolean = true,
) {
    /**
     * Position of the icon relative to the text.
     */
    enum class Position {
        /**
         * LEFT is the default when no position is passed.
         */
        LEFT,
        RIGHT
    }
}
