package buttonstyle

/**
 * A button's two colours: the icon tint first, the label colour second (ui.button3.LongPair).
 */
typealias ButtonColorSet = ui.button3.LongPair

/** Which side of the label a button draws its icon on. */
enum class IconPosition {
    START,
    END,
}
