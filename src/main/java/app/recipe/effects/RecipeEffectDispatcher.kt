/*
 * Turns one RecipeEffect2 into side effects. It either forwards a nested effect family to its
 * handler, dispatches RecipeAction values to the shared RecipeStore, or reports an analytics event
 * and then moves through the NavDispatcher object. Where both happen, the event is sent before
 * navigation. Several branches compute productsOrdered or isReviewWriteAvailable as userAuthorized
 * || areProductsOrdered, so either flag alone unlocks those paths. ScreenEvent receives the full
 * parameter list because its handlers can build an AuthRequired effect and pass it back through
 * this function.
 */
package app.recipe.effects

import android.app.Activity
import analyticsevents.AnalyticsEvent2
import analytics.ClickLocation
import app.analytics2.CommentEventListener
import app.analytics2.ItemListener
import app.analytics2.ProfileAnalytics
import app.analytics2.ReactionListener
import app.analytics2.ShoppingListEvent
import app.analytics2.AuthAnalytics
import app.article.ContentKeys
import app.article.ContentType
import app.feed.EventTracker
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.preferences.StateHolder
import app.recipe.details.RecipeState
import app.screens.AnalyticsLocation
import app.screens.Screen
import auth.ui.AuthStartingManager
import ru.x5.feature_recipe.mvi.RecipeAction
import ru.x5.feature_recipe.mvi.RecipeStore

/**
 * Every dependency is passed in on each call and nothing is stored. The same argument set can
 * therefore be forwarded unchanged when handleShoppingListAction re-enters this function through
 * openRecipeAuth.
 */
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
    commentsAnalytics: CommentEventListener,
    cookingModeAnalytics: ReactionListener,
    authAnalytics: AuthAnalytics,
    deeplinkHandler: LinkProcessor,
    userPreferencesManager: StateHolder,
    shoppingListAnalytics: ShoppingListEvent,
    profilePublicAnalytics: ProfileAnalytics
) {
    // There is no else branch, so this when must cover every RecipeEffect2 subtype, and a new
    // subtype needs a branch here.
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
            // For example, a user who is not authorized but has ordered products gets false ||
            // true, which is true, so review writing is treated as available.
            handleRatingEffect(
                recipeState = recipeState,
                recipeStore = recipeStore,
                isReviewWriteAvailable = userAuthorized || areProductsOrdered,
                rateAnalytics = rateAnalytics,
            )
        }

        is RecipeEffect -> handleEffect()

        // The content key and the Comments route both use recipeState.recipeInfo.recipeId, not the
        // id parameter. Analytics goes out through onAdClicked before navigation starts.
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

        // This leaves the screen by popping the back stack instead of pushing a home route.
        RecipeEffect2.OpenHome -> NavDispatcher.popBackStack()
        is RecipeEffect2.LocationClick -> {
            // This branch builds the same Comments path as ShareRecipe, but it reports onAdLoaded
            // and includes the clicked location in the event.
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

        is RecipeEffect2.OpenAuthor -> NavDispatcher.navigate(Route.Product.buildPath(productId = userId))

        is RecipeEffect2.AuthRequired -> {
            // Only REGISTRATION_BLOCK gets this extra trackLocation call. It runs before
            // startAuth, which receives the same AnalyticsLocation through the mapping below.
            if (authBlock == AuthBlock.REGISTRATION_BLOCK) {
                authAnalytics.trackLocation(
                    location = AnalyticsLocation.BEFORE_COMMENT_REGISTER_CTA,
                    analyticsScreen = Screen.RECIPE
                )
            }
            // When blocking is true, startAuth gets PostAuthAction.AddProductsToShoppingList;
            // otherwise the action is null. openRecipeAuth always sends blocking = true with
            // AuthBlock.SHOPPING_LIST, which yields that action and RECIPE_INGREDIENTS_LIST.
            authStartingManager.startAuth(
                context = activity,
                action = if (blocking) PostAuthAction.AddProductsToShoppingList else null,
                location = when (authBlock) {
                    // This when is used as an expression and has no else branch, so a new
                    // AuthBlock value will not compile until it is mapped here.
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
            // authorId falls back to 0 when recipeInfo.author is null, so the route always gets an
            // Int. For example, a recipe with no author opens the image with authorId 0.
            NavDispatcher.navigate(
                Route.ZoomableImage.buildPath(
                    imageUrl = imageUrl,
                    authorId = recipeState.recipeInfo.author?.id ?: 0,
                    materialId = recipeState.recipeInfo.recipeId,
                    materialType = "recipe",
                    screenName = Screen.RECIPE.screenName,
                    eventLocation = eventLocation.value
                )
            )
        }

        is RecipeEffect2.MaterialCardClick -> {
            // The tooltip is hidden first. Tracking and navigation to the public profile happen
            // only when the author is not the current user.
            recipeStore.dispatch(RecipeAction.HideTooltip)
            // The store decides which callback runs. The private-profile path sends no analytics,
            // while the public path reports the click and then navigates.
            recipeStore.checkIfAuthorIsCurrentUser(
                navigateToProfilePrivate = { NavDispatcher.navigateTo(Route.ProfilePrivate.path) },
                navigateToProfilePublic = {
                    handleMaterialCardClick(profilePublicAnalytics, id)
                }
            )
        }

        is RecipeEffect2.BlockAuthor -> {
            // blocked is passed through unchanged as silent.
            recipeStore.dispatch(
                RecipeAction.UnblockAuthor(
                    authorId = authorId,
                    silent = blocked
                )
            )
        }
    }
}

/**
 * This goes to the WorkInProgress route, the same destination as navigateHome in the handlers
 * file.
 */
private fun navigateToFallback() = NavDispatcher.navigateTo(Route.WorkInProgress.path)

/**
 * The event's userId is amount converted to text, and the public profile route is built from
 * amount as well. feedId uses the id parameter, and materialFeedId comes from name together with
 * authorId. A null authorId marks the click as AUTHOR; any value, such as 42, marks it as
 * MATERIAL_CARD.
 */
private fun RecipeEffect2.MaterialCardClick.handleMaterialCardClick(
    userProfileTracker: ProfileAnalytics,
    id: Int
) {
    userProfileTracker.onEvent(
        ProfileAnalytics.ProfileEvent.AuthorBlockClick(
            userId = amount.toString(),
            feedId = ContentKeys.contentKey(ContentType.RECIPE, id),
            materialFeedId = ContentKeys.keyFor(name, authorId),
            screen = Screen.RECIPE,
            location = if (authorId == null) ClickLocation.AUTHOR else ClickLocation.MATERIAL_CARD
        )
    )
    // Navigation comes after onEvent, so the event is already sent when the screen changes.
    NavDispatcher.navigateTo(Route.ProfilePublic.buildPath(amount))
}

/** The callers' names for RecipeEvent.dispatch (RecipeEventDispatcher.kt). */
private fun handleRecipeEvent(
    recipeEvent: RecipeEvent,
    recipeStore: RecipeStore,
    activity: Activity,
    productsOrdered: Boolean,
    eventTracker: EventTracker,
    recipeId: Int,
    recipeAnalytics: CommentEventListener,
    cookingAnalytics: ReactionListener,
    uriHandler: LinkProcessor,
) = recipeEvent.dispatch(
    recipeStore, activity, productsOrdered, eventTracker, recipeId, recipeAnalytics, cookingAnalytics, uriHandler
)
