/*
 * Lists every action the private profile screen can emit, as one sealed type so handlers can match
 * them exhaustively. Most carry no data. OnMaterialClick carries the tapped recipe.
 */
package app.dispatch6

import app.social.UGCRecipe

sealed interface ProfilePrivateAction {

    data object Auth : ProfilePrivateAction

    data object OnAvatarClick : ProfilePrivateAction

    data object OnBackClicked : ProfilePrivateAction

    data object OnCreateRecipeButtonClicked : ProfilePrivateAction

    data object OnLoadNextPage : ProfilePrivateAction

    class OnMaterialClick(val recipe: UGCRecipe) : ProfilePrivateAction

    data object OnPersonalDataClicked : ProfilePrivateAction

    data object OnShareClicked : ProfilePrivateAction

    data object OnTooltipDismissed : ProfilePrivateAction
    data object OnTooltipShown : ProfilePrivateAction

    /**
     * The refreshing flag tells the handler whether to reload as a pull-to-refresh rather than a
     * full load.
     */
    data class Restart(val refreshing: Boolean) : ProfilePrivateAction

}
