package app.analytics3

import app.screens.Screen

/** A tracker that also reports screen views. */
interface ScreenTracker {
    fun trackScreen(screen: Screen)
}
