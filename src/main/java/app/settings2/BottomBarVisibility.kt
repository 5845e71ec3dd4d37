package app.settings2

import app.core.MutableValue

/**
 * Holds a shared mutable flag for whether the bottom bar is shown.
 */
class BottomBarVisibility(
    val bottomBarVisible: MutableValue<Boolean>,
)
