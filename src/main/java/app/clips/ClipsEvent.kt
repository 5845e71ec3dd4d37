package app.clips

import app.clip.Clip

/** What the clips screen asks of its handler (ClipsEventHandler.handleEvent). */
sealed interface ClipsEvent {
    /** Loads the feed again from the first batch. */
    data object Reload : ClipsEvent

    /** Drops the loaded feed and the selection. */
    data object ClearState : ClipsEvent

    /** The pager came near the end of the loaded clips. */
    data object LoadNextPage : ClipsEvent

    /** The add/remove-favourite button of a clip's card. */
    data class FavoriteClick(val clip: Clip) : ClipsEvent

    /** Opens the clip's web page (video clips their own video url). */
    data class OpenClip(val clip: Clip) : ClipsEvent

    /** Opens the ingredients sheet of the recipe. */
    data class IngredientsClick(val materialId: Int) : ClipsEvent

    /** Orders the products of the selected clip's recipe. */
    data object OrderProducts : ClipsEvent

    /** The ingredients button for the selected clip. */
    data object IngredientsButtonClick : ClipsEvent

    /** The pager settled on the page with this index. */
    data class SelectIndex(val index: Int) : ClipsEvent

    /** The card's "to the recipe"/"read the article" button. */
    data class ButtonTap(val clip: Clip) : ClipsEvent

    /** The card's title. */
    data class TitleClick(val clip: Clip) : ClipsEvent

    /** Back on the screen with the "addToCart" flag (a delivery address was chosen for an order). */
    data object AddToCart : ClipsEvent

    /** Back on the screen after the order's products were added to the cart. */
    data object ProductsAddedSuccessfully : ClipsEvent
}
