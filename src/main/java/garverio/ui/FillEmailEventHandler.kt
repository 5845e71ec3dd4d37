package garverio.ui

import ru.x5.feature_ugc_recipe.garverio.mvi.FillEmailStore

/** Turns a fill-email screen event into the store's action (FillEmailEventDispatcher). */
interface FillEmailEventHandler {
    fun handle(event: FillEmailEvent, store: FillEmailStore)
}
