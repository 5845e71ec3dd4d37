package app.onboarding

/** The side of a Tooltip that its arrow (ring, dot and connector line) points to. */
enum class ArrowSide {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
}

/** Where a Tooltip's arrow stands against its text: LEFT puts the text before the arrow, RIGHT after it. */
enum class ArrowAlignment {
    LEFT,
    RIGHT,
}
