package fridge.recipe.handler

import app.analytics2.OpenScreenTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * OpenScreenTracker is resolved from Koin when the holder is constructed, and get() throws if no
 * definition is registered.
 */
class FridgeRecipeAnalyticsHolder : KoinComponent {
    val analytics: OpenScreenTracker = get()
}
