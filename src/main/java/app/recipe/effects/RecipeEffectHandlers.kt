/*
 * Handles the shopping-list and to-basket effects of the recipe screen, turning them into
 * RecipeStore actions or navigation. Each shopping-list decision comes down to two flags:
 * userAuthorized, passed to the helpers as addToList, and areProductsOrdered, passed as needsAuth.
 * openRecipeAuth checks them in turn; when only needsAuth holds, it builds an AuthRequired effect
 * and sends it back through dispatchRecipeEffect, which starts auth. trackAndNavigate opens the
 * shopping list when either flag is set. When neither flag is set, both helpers fall back to the
 * WorkInProgress route.
 */
package app.recipe.effects

import android.app.Activity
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
import app.preferences.StateHolder
import app.recipe.details.RecipeState
import app.screens.Screen
import app.shopping.ButtonState
import auth.ui.AuthStartingManager
import ru.x5.feature_recipe.mvi.RecipeAction
import ru.x5.feature_recipe.mvi.RecipeStore

/**
 * Handles shopping list events raised on the recipe screen.
 */
@Suppress("CyclomaticComplexMethod", "LongParameterList")
fun ScreenEvent.handleShoppingListAction(
    recipeState: RecipeState,
    recipeStore: RecipeStore,
    userAuthorized: Boolean,
    areProductsOrdered: Boolean,
    rateAnalytics: ItemListener,
    recipeAnalytics: EventTracker,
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
    // There is no else branch, so every ScreenEvent subtype must appear in this when.
    when (this) {
        // Back and Dismiss only dispatch to the store: Back closes the shopping-list dialog and
        // Dismiss clears its error.
        ScreenEvent.Back -> {
            recipeStore.dispatch(RecipeAction.ShoppingListAction.CloseDialog)
        }

        ScreenEvent.Dismiss -> {
            recipeStore.dispatch(RecipeAction.ShoppingListAction.ClearError)
        }

        // Retry takes exactly the same path as an AddToList button press, with the same arguments.
        ScreenEvent.Retry -> {
            openRecipeAuth(
                addToList = userAuthorized,
                shoppingListAnalytics = shoppingListAnalytics,
                recipeId = id,
                recipeState = recipeState,
                needsAuth = areProductsOrdered,
                recipeStore = recipeStore,
                analytics = recipeAnalytics,
                itemListener = rateAnalytics,
                activity = activity,
                startingManager = authStartingManager,
                recipeAnalytics = commentsAnalytics,
                cookingAnalytics = cookingModeAnalytics,
                authAnalytics = authAnalytics,
                deeplinkHandler = deeplinkHandler,
                userStateHolder = userPreferencesManager,
                originalStoryAnalytics = profilePublicAnalytics
            )
        }

        // Refresh passes goToList = true, while the GoToList button state below passes false. Only
        // the value given to trackGoToList differs.
        ScreenEvent.Refresh -> trackAndNavigate(
            goToList = true,
            analytics = recipeAnalytics,
            recipeState = recipeState,
            addToList = userAuthorized,
            needsAuth = areProductsOrdered,
        )

        is ScreenEvent.StateChanged -> {
            // A Disabled button does nothing. The other two states share their helpers with Retry
            // and Refresh.
            when (state) {
                is ButtonState.AddToList -> {
                    openRecipeAuth(
                        addToList = userAuthorized,
                        shoppingListAnalytics = shoppingListAnalytics,
                        recipeId = id,
                        recipeState = recipeState,
                        needsAuth = areProductsOrdered,
                        recipeStore = recipeStore,
                        analytics = recipeAnalytics,
                        itemListener = rateAnalytics,
                        activity = activity,
                        startingManager = authStartingManager,
                        recipeAnalytics = commentsAnalytics,
                        cookingAnalytics = cookingModeAnalytics,
                        authAnalytics = authAnalytics,
                        deeplinkHandler = deeplinkHandler,
                        userStateHolder = userPreferencesManager,
                        originalStoryAnalytics = profilePublicAnalytics
                    )
                }

                is ButtonState.Disabled -> Unit

                is ButtonState.GoToList -> trackAndNavigate(
                    goToList = false,
                    analytics = recipeAnalytics,
                    recipeState = recipeState,
                    addToList = userAuthorized,
                    needsAuth = areProductsOrdered,
                )
            }
        }
    }
}

/**
 * On confirm, OnConfirm is dispatched before OrderProducts, so the store handles the dialog action
 * before the order request. Dismissed sends only OnDismiss and orders nothing.
 */
fun TimerStatus.handleToBasketAction(recipeStore: RecipeStore) {
    when (this) {
        TimerStatus.Confirmed -> {
            recipeStore.dispatch(RecipeAction.ToBasketDialogAction.OnConfirm)
            recipeStore.dispatch(RecipeAction.OrderProducts)
        }

        TimerStatus.Dismissed -> {
            recipeStore.dispatch(RecipeAction.ToBasketDialogAction.OnDismiss)
        }
    }
}

/**
 * Three cases are checked in order. When addToList is true, the shopping-list event is reported
 * and the addition screen opens, whatever needsAuth is. When only needsAuth is true, auth is
 * started. When both are false, the app moves to the WorkInProgress route. For example, addToList
 * = false and needsAuth = true lead to startAuth with AddProductsToShoppingList.
 */
private fun openRecipeAuth(
    addToList: Boolean,
    shoppingListAnalytics: ShoppingListEvent,
    recipeId: Int,
    recipeState: RecipeState,
    needsAuth: Boolean,
    recipeStore: RecipeStore,
    analytics: EventTracker,
    itemListener: ItemListener,
    activity: Activity,
    startingManager: AuthStartingManager,
    recipeAnalytics: CommentEventListener,
    cookingAnalytics: ReactionListener,
    authAnalytics: AuthAnalytics,
    deeplinkHandler: LinkProcessor,
    userStateHolder: StateHolder,
    originalStoryAnalytics: ProfileAnalytics
) {
    if (addToList) {
        shoppingListAnalytics.onEvent(
            ShoppingListEvent.Interaction.DorbeRix(
                recipeId = ShoppingListEvent.RecipeId(recipeId),
                feedId = ContentKeys.contentKey(ContentType.RECIPE, recipeId),
                eventLocation = "recipe",
                screenClass = Screen.RECIPE.viewName,
            )
        )
        // The event is keyed by the recipeId parameter, but the route uses
        // recipeState.recipeInfo.recipeId.
        NavDispatcher.navigate(Route.AdditionToShoppingList.buildPath(recipeState.recipeInfo.recipeId))
    } else {
        if (needsAuth) {
            // The AuthRequired branch of dispatchRecipeEffect calls nothing in this file, so this
            // re-entry happens once and does not loop. The flags are passed back as received.
            RecipeEffect2.AuthRequired(
                blocking = true,
                authBlock = AuthBlock.SHOPPING_LIST
            ).dispatchRecipeEffect(
                recipeState = recipeState,
                recipeStore = recipeStore,
                recipeAnalytics = analytics,
                userAuthorized = addToList,
                areProductsOrdered = needsAuth,
                rateAnalytics = itemListener,
                activity = activity,
                authStartingManager = startingManager,
                id = recipeId,
                commentsAnalytics = recipeAnalytics,
                cookingModeAnalytics = cookingAnalytics,
                authAnalytics = authAnalytics,
                deeplinkHandler = deeplinkHandler,
                userPreferencesManager = userStateHolder,
                shoppingListAnalytics = shoppingListAnalytics,
                profilePublicAnalytics = originalStoryAnalytics
            )
        } else {
            navigateHome()
        }
    }
}

/**
 * This navigates to the WorkInProgress route, not to a home route.
 */
private fun navigateHome() = NavDispatcher.navigateTo(Route.WorkInProgress.path)

/**
 * When either flag is true, the go-to-list event is tracked and the ShoppingList route opens; when
 * both are false, nothing is tracked. For example, addToList = false and needsAuth = true still
 * track the event and open the list.
 */
private fun trackAndNavigate(
    goToList: Boolean,
    analytics: EventTracker,
    recipeState: RecipeState,
    addToList: Boolean,
    needsAuth: Boolean
) {
    if (addToList || needsAuth) {
        analytics.trackGoToList(recipeState.recipeInfo.recipeId, goToList)
        NavDispatcher.navigateTo(Route.ShoppingList.path)
    } else {
        navigateHome()
    }
}
