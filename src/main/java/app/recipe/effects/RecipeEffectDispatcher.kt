package app.recipe.effects

import android.app.Activity
import app.analytics.AnalyticsEvent2
import analytics.AnalyticsMaterialType
import app.analytics2.AdListener
import app.analytics2.ItemListener
import app.analytics2.ProfileAnalytics
import app.analytics2.ReactionListener
import app.analytics2.ShoppingListEvent
import app.analytics2.UriNavigator
import app.article.ContentKeys
import app.article.ContentType
import app.feed.EventTracker
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.RouteAction
import app.preferences.StateHolder
import app.recipe.details.RecipeState
import app.screens.AnalyticsLocation
import app.screens.Screen
import auth.ui.AuthStartingManager
import rating.RatingValue
import ru.x5.feature_recipe.mvi.RecipeAction
import ru.x5.feature_recipe.mvi.RecipeStore

@Suppress("CyclomaticComplexMethod", "LongParameterList")
fun RecipeEffect2.dispatchRecipeEffect(
    recipeState: RecipeState,
    recipeStore: RecipeStore,
    recipeAnalytics: EventTracker,
    userAuthorized: Boolean,
    areProductsOrdered: Boolean,
    rateAnalytics: ItemListener,
    activity: Activity,
    authStartingManager: AuthStartingManager,
    id: Int,
    commentsAnalytics: AdListener,
    cookingModeAnalytics: ReactionListener,
    authAnalytics: UriNavigator,
    deeplinkHandler: LinkProcessor,
    userPreferencesManager: StateHolder,
    shoppingListAnalytics: ShoppingListEvent,
    profilePublicAnalytics: ProfileAnalytics
) {
    // ScreenEvent gets both flags separately. RecipeEvent and RatingEffect get one flag:
    // userAuthorized OR areProductsOrdered.
    when (this) {
        is ScreenEvent -> handleShoppingListAction(
            recipeState,
            recipeStore,
            userAuthorized,
            areProductsOrdered,
            rateAnalytics,
            recipeAnalytics,
            activity,
            authStartingManager,
            id,
            commentsAnalytics,
            cookingModeAnalytics,
            authAnalytics,
            deeplinkHandler,
            userPreferencesManager,
            shoppingListAnalytics,
            profilePublicAnalytics
        )

        is TimerStatus -> handleToBasketAction(recipeStore)

        is RecipeEvent -> handleRecipeEvent(
            recipeEvent = this,
            recipeStore = recipeStore,
            activity = activity,
            productsOrdered = userAuthorized || areProductsOrdered,
            eventTracker = recipeAnalytics,
            recipeId = id,
            recipeAnalytics = commentsAnalytics,
            cookingAnalytics = cookingModeAnalytics,
            uriHandler = deeplinkHandler
        )

        is RatingEffect -> {
            handleRatingEffect(
                effect = this,
                recipeState = recipeState,
                recipeStore = recipeStore,
                userAuthorized = userAuthorized || areProductsOrdered,
                itemListener = rateAnalytics,
            )
        }

        is RecipeEffect -> handleEffect(this)

        // Opens the same Comments route as LocationClick. Only the analytics callback and the
        // missing location differ.
        RecipeEffect2.ShareRecipe -> {
            commentsAnalytics.onAdClicked(
                AnalyticsEvent2(
                    contentKey = ContentKeys.contentKey(
                        ContentType.RECIPE,
                        recipeState.recipeInfo.recipeId
                    ),
                    screen = Screen.RECIPE
                )
            )
            NavDispatcher.navigate(
                Route.Comments.buildPath(
                    recipeState.recipeInfo.recipeId,
                    "recipe",
                    true
                )
            )
        }

        // Returns by popping the back stack instead of navigating to a fixed route.
        RecipeEffect2.OpenHome -> NavDispatcher.popBackStack()
        is RecipeEffect2.LocationClick -> {
            commentsAnalytics.onAdLoaded(
                AnalyticsEvent2(
                    contentKey = ContentKeys.contentKey(
                        ContentType.RECIPE,
                        recipeState.recipeInfo.recipeId
                    ),
                    screen = Screen.RECIPE,
                    location = location
                )
            )
            NavDispatcher.navigate(
                Route.Comments.buildPath(
                    recipeState.recipeInfo.recipeId,
                    "recipe",
                    true
                )
            )
        }

        is RecipeEffect2.OpenAuthor -> NavDispatcher.navigate(Route.Product.buildPath(id = userId))

        is RecipeEffect2.AuthRequired -> {
            // Only REGISTRATION_BLOCK sends this extra location event, and it is sent before auth
            // starts.
            if (authBlock == AuthBlock.REGISTRATION_BLOCK) {
                authAnalytics.trackLocation(
                    location = AnalyticsLocation.BEFORE_COMMENT_REGISTER_CTA,
                    screen = Screen.RECIPE
                )
            }
            // Only blocking requests carry the AddProductsToShoppingList route action.
            // Non-blocking ones pass null.
            authStartingManager.start(
                activity = activity,
                routeAction = if (blocking) RouteAction.AddProductsToShoppingList else null,
                location = when (authBlock) {
                    // Each AuthBlock has its own analytics location; EXCEPTION is reported as
                    // STICKY_BUTTON.
                    AuthBlock.NAVBAR -> AnalyticsLocation.NAVBAR
                    AuthBlock.SHOPPING_LIST -> AnalyticsLocation.RECIPE_INGREDIENTS_LIST
                    AuthBlock.COMMENTS -> AnalyticsLocation.COMMENT
                    AuthBlock.REGISTRATION_BLOCK -> AnalyticsLocation.BEFORE_COMMENT_REGISTER_CTA
                    AuthBlock.EXCEPTION -> AnalyticsLocation.STICKY_BUTTON
                },
                screen = Screen.RECIPE
            )
        }

        is RecipeEffect2.ImagePreview -> {
            // A recipe with no author sends authorId 0.
            NavDispatcher.navigate(
                Route.ZoomableImage.buildPath(
                    imageUrl = imageUrl,
                    authorId = recipeState.recipeInfo.author?.id ?: 0,
                    contentKey = recipeState.recipeInfo.recipeId,
                    contentType = "recipe",
                    screen = Screen.RECIPE.screenName,
                    location = eventLocation.value
                )
            )
        }

        is RecipeEffect2.MaterialCardClick -> {
            // The tooltip is hidden first. Tracking and navigation happen only if
            // checkIfAuthorIsCurrentUser invokes the thunk.
            recipeStore.dispatch(RecipeAction.HideTooltip)
            recipeStore.checkIfAuthorIsCurrentUser(
                material = RatingValue(5),
                thunk = {
                    handleMaterialCardClick(profilePublicAnalytics, id)
                }
            )
        }

        is RecipeEffect2.BlockAuthor -> {
            // blocked is passed through unchanged as unBlocked.
            recipeStore.dispatch(
                RecipeAction.UnblockAuthor(
                    authorId = authorId,
                    unBlocked = blocked
                )
            )
        }
    }
}

private fun navigateToFallback() = NavDispatcher.navigateTo(Route.ICard24Route.path)

private fun RecipeEffect2.MaterialCardClick.handleMaterialCardClick(
    userProfileTracker: ProfileAnalytics,
    id: Int
) {
    // type is AUTHOR when authorId is null, otherwise MATERIAL_CARD. materialNumber is amount as
    // text, e.g. amount 12 sends "12".
    userProfileTracker.track(
        ProfileAnalytics.ProfileEvent.AuthorBlockClick(
            materialNumber = amount.toString(),
            contentKey = ContentKeys.contentKey(ContentType.RECIPE, id),
            cardName = ContentKeys.keyFor(name, authorId),
            screen = Screen.RECIPE,
            type = if (authorId == null) AnalyticsMaterialType.AUTHOR else AnalyticsMaterialType.MATERIAL_CARD
        )
    )
    // The profile route is built from amount, not from authorId.
    NavDispatcher.navigateTo(Route.ProfilePublic.buildPath(amount))
}
