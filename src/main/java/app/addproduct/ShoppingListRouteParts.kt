package app.addproduct

import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import app.screens.Screen

/** Reports the opened screen once its content has loaded (OpenScreenTracker.openScreen). */
internal fun OpenScreenTracker.trackOpenScreen(screen: Screen) = openScreen(screen)
