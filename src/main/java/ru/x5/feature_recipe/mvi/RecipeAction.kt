/*
 * Lists every action the recipe details screen can dispatch, as a sealed hierarchy of MviAction.
 * Top-level actions cover loading, auth, config, sharing, favorites, subscriptions, tags and the
 * age gate. Related actions are grouped under nested sealed interfaces for ingredients, ratings,
 * comments, read more, shopping list and the basket dialog, so a handler can match a whole group
 * with one type check. Singleton objects carry no data, and classes carry the values a handler
 * needs.
 */
package ru.x5.feature_recipe.mvi

import analytics.ClickLocation
import app.article.ContentType
import app.article.MaterialTag
import app.author.FollowingState
import app.config2.AppConfig
import app.materials4.MaterialTypeFilterRadioButton
import app.screens.AnalyticsLocation
import app.ui4.MviAction

/**
 * Actions for the recipe details screen.
 *
 * Each action is dispatched to the store and handled by the reducer.
 */
sealed interface RecipeAction : MviAction {

    // --- Loading ---
    class Load(val forceRefresh: Boolean, val withCache: Boolean) : RecipeAction
    object OnMain : RecipeAction

    // --- Auth ---
    class HandleAuth(private val authorized: Boolean) : RecipeAction

    // --- Config ---
    class HandleConfig(val config: AppConfig) : RecipeAction

    // --- Share ---
    object ShareClick : RecipeAction

    // --- Favorite ---
    class OnClickFavorite(val location: ClickLocation, val analyticsLocation: AnalyticsLocation) : RecipeAction

    // --- Subscribe ---
    data class OnSubscribeClick(val author: FollowingState?, val materialId: Int?, val materialType: String?) : RecipeAction

    // --- Search by tag ---
    class SearchByTag(val tag: MaterialTag, val materialTypeFilter: MaterialTypeFilterRadioButton = MaterialTypeFilterRadioButton.AllFilter, val query: String? = null) : RecipeAction

    // --- Age gate ---
    object OnAgeConfirmed : RecipeAction

    // --- Author unblock ---
    class UnblockAuthor(val authorId: Int, val silent: Boolean) : RecipeAction

    // --- Ingredients ---
    sealed interface IngredientsAction : RecipeAction {
        /**
         * PortionsReducer dispatches this after each accepted change, so counts from there are
         * within 1 to 50.
         */
        class ChangePortions(val portions: Int) : IngredientsAction
        /**
         * Carries no count, unlike ChangePortions.
         */
        object IncreasePortions : IngredientsAction
        object DecreasePortions : IngredientsAction
        object IngredientsClick : IngredientsAction
    }

    // --- Ratings ---
    sealed interface RatingAction : RecipeAction {
        object LoadRating : RatingAction
        object RemoveRating : RatingAction
        /**
         * The rating is a plain Int, and no range is checked here.
         */
        class SetupUserRate(val rating: Int) : RatingAction
        class ErrorRating(private val error: Throwable) : RatingAction
    }

    // --- Comments ---
    sealed interface CommentAction : RecipeAction {
        class ShowCommentRemoveDialog(val commentId: Int?) : CommentAction
        object RemoveComment : CommentAction
        /**
         * Loading and refreshing are separate flags, so each can be set on its own for the given
         * page.
         */
        class SetCommentsLoading(val page: Int, val loading: Boolean, val refreshing: Boolean) : CommentAction
        object BlockCommentError : CommentAction
        object ClearBlockCommentError : CommentAction
    }

    // --- Read more ---
    sealed interface ReadMoreAction : RecipeAction {
        object LoadReadMore : ReadMoreAction
        object ClickReadMore : ReadMoreAction
        class ClickMaterialReadMore(val type: ContentType, val startIndex: Int, val endIndex: Int) : ReadMoreAction
        /**
         * The marketing type is a raw String, unlike ClickMaterialReadMore, which uses
         * ContentType.
         */
        class ClickMarketingReadMore(val marketingId: Int, val type: String) : ReadMoreAction
    }

    // --- Tooltip ---
    object HideTooltip : RecipeAction
    /**
     * Declared as a data object, so its toString prints its name, unlike the plain objects beside
     * it.
     */
    data object OnTooltipShown : RecipeAction

    // --- Products / shopping list ---
    object ProductsAdded : RecipeAction
    object OrderProducts : RecipeAction

    /**
     * Matching `is ShoppingListAction` covers both ClearError and CloseDialog.
     */
    sealed interface ShoppingListAction : RecipeAction {
        object ClearError : ShoppingListAction
        object CloseDialog : ShoppingListAction
    }

    // --- To basket dialog ---
    sealed interface ToBasketDialogAction : RecipeAction {
        /**
         * Each of these is a single instance, so both `==` and `is` checks match it.
         */
        object OnShow : ToBasketDialogAction
        object OnDismiss : ToBasketDialogAction
        object OnConfirm : ToBasketDialogAction
    }
}
