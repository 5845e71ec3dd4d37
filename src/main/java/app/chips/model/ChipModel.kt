package app.chips.model

/** Whether an action chip can be tapped (ActionChip). */
enum class ChipState { ENABLED, DISABLED }

/** The side of the chip's text its icon sits on (IconChip). */
enum class IconPosition { START, END }
