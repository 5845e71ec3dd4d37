/*
 * Turns user intents from the fill-email screen into store actions, one action per event, with no
 * filtering or extra logic.
 */
package garverio.ui

import ru.x5.feature_ugc_recipe.garverio.mvi.FillEmailAction
import ru.x5.feature_ugc_recipe.garverio.mvi.FillEmailStore

internal class FillEmailEventDispatcher : FillEmailEventHandler {

    override fun handle(event: FillEmailEvent, store: FillEmailStore) {
        // Each FillEmailEvent subtype maps to exactly one FillEmailAction, so a new event needs
        // its own branch here.
        when (event) {
            is FillEmailEvent.SetEmailEvent -> store.dispatch(FillEmailAction.SetEmail(event.email))
            is FillEmailEvent.ClearErrorView -> store.dispatch(FillEmailAction.ClearError)
            is FillEmailEvent.VerifyAndUpdateEmailEvent ->
                store.dispatch(FillEmailAction.VerifyAndUpdateEmail)
        }
    }
}
