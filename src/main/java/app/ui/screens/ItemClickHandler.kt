package app.ui.screens

import app.dispatch6.ProfilePrivateAction
import app.social.UGCRecipe

/**
 * A click callback that sends OnMaterialClick for the recipe given at construction.
 */
internal class ItemClickHandler(
    private val onViewEvent: (ProfilePrivateAction) -> Unit,
    private val recipe: UGCRecipe
) : () -> Unit {
    override fun invoke() {
        onViewEvent(ProfilePrivateAction.OnMaterialClick(recipe))
    }
}
