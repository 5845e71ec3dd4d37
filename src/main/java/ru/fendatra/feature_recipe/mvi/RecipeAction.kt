/*
 * Declares every recipe screen action under one sealed interface, so the compiler checks a when
 * over RecipeAction for exhaustiveness. Nested interfaces group the read-more, rating, ingredient,
 * shopping-list and comment actions, so one is branch can cover a whole group. Objects are
 * singleton signals with no data, while classes carry the values their action needs.
 */
package ru.fendatra.feature_recipe.mvi

import app.screens.AnalyticsLocation
import authors.Author
import config.Config
import favorites.LocationFavorite
import materials.ReadMoreType
import materials.Tag
import app.ui4.MviAction
import search.MaterialType

sealed interface RecipeAction : MviAction {

    class HandleConfig(val config: Config) : RecipeAction

    object HideTooltip : RecipeAction

    /**
     * HandleAuth is a class with no fields and no equals override, so two instances never compare
     * equal, unlike the object actions.
     */
    class HandleAuth : RecipeAction
    object ShareClick : RecipeAction

    object OnAgeConfirmed : RecipeAction

    object OnMain : RecipeAction

    class Load(val force: Boolean) : RecipeAction

    class SearchByTag(val tag: Tag, val materialTypeFilter: MaterialType) : RecipeAction

    class OnClickFavorite(val location: LocationFavorite, val analyticsLocation: AnalyticsLocation,) : RecipeAction

    /**
     * Being a data class, two OnSubscribeClick values are equal when author, materialId and
     * materialType all match, and any of them may be null.
     */
    data class OnSubscribeClick(val author: Author?, val materialId: Int?, val materialType: String?) : RecipeAction

    object OrderProducts : RecipeAction

    object ProductsAdded : RecipeAction

    class UnblockAuthor(val authorId: Int, val blocked: Boolean) : RecipeAction

    /**
     * The grouping interfaces are not sealed, so a when whose subject is ReadMoreAction itself
     * needs an else branch to be exhaustive.
     */
    interface ReadMoreAction : RecipeAction {

        object LoadReadMore : ReadMoreAction

        class ClickMaterialReadMore(val type: ReadMoreType, val materialId: Int, val position: Int) : ReadMoreAction

        class ClickMarketingReadMore(val id: Int, val type: String) : ReadMoreAction

        object ClickReadMore : ReadMoreAction
    }

    interface RatingAction : RecipeAction {
        object LoadRating : RatingAction

        object RemoveRating : RatingAction

        class SetupUserRate(val rating: Int) : RatingAction

        class ErrorRating : RatingAction
    }

    interface IngredientsAction : RecipeAction {
        object IncreasePortions : IngredientsAction

        object DecreasePortions : IngredientsAction

        class ChangePortions(val portions: Int) : IngredientsAction

        object IngredientsClick : IngredientsAction
    }

    interface ShoppingListAction : RecipeAction {
        object CloseDialog : ShoppingListAction
        object ClearError : ShoppingListAction
    }

    interface CommentAction : RecipeAction {
        class SetCommentsLoading(
            val recipeId: Int,
            val loading: Boolean,
            val refreshing: Boolean,
        ) : CommentAction
        class ShowCommentRemoveDialog(val commentId: Int?) : CommentAction
        object RemoveComment : CommentAction
        object BlockCommentError : CommentAction
        object ClearBlockCommentError : CommentAction
    }

    /**
     * As a data object it prints its name from toString and is compared by type, unlike the plain
     * objects above.
     */
    data object OnTooltipShown : RecipeAction
}
