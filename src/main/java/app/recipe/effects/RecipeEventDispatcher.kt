/*
 * Translates each RecipeEvent into its effect on the recipe screen: a RecipeAction for
 * RecipeStore, a route through NavDispatcher (imported as NavigationDispatcher), a URL or deep
 * link opened with the activity, or an analytics call, and sometimes several of these in a set
 * order. Analytics keys are built from recipeId and the RECIPE content type, so the caller must
 * pass the id of the recipe being shown. The private extensions at the end map the argument names
 * used in the branches onto the tracker and key helpers.
 */
package app.recipe.effects

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import analyticsevents.AnalyticsEvent2
import app.analytics.model.CookingModeParams
import app.analytics2.CommentEventListener
import app.analytics2.ReactionListener
import app.article.ContentKeys
import app.article.ContentType
import app.article.MaterialTag
import app.author.toFollowingState as fromAuthor
import app.core3.openUrl
import app.feed.EventTracker
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher as NavigationDispatcher
import app.navigation2.Route
import app.readmore.toAnalyticsParams
import app.recipe.details.RecipeState
import app.screens.Screen
import app.analytics2.ContentSourceAnalyticsParams
import app.article.viewName
import app.recipe.details.UiState
import app.settings2.StateStore
import app.materials4.MaterialTypeFilterRadioButton
import ru.x5.feature_recipe.mvi.RecipeAction
import ru.x5.feature_recipe.mvi.RecipeStore

/**
 * Handles one event synchronously; isAuthorized is a value the caller supplies, not read from the
 * store.
 */
fun RecipeEvent.dispatch(
    recipeStore: RecipeStore,
    activity: Activity,
    isAuthorized: Boolean,
    recipeAnalytics: EventTracker,
    recipeId: Int,
    commentsAnalytics: CommentEventListener,
    cookingModeAnalytics: ReactionListener,
    deeplinkHandler: LinkProcessor,
) {
    // Used as a statement over a sealed subject, so a new RecipeEvent subtype fails to compile
    // until it gets a branch here; LoadRequested always passes false as the first Load argument
    // and only varies refresh.
    when(this) {
        is RecipeEvent.LoadRequested -> recipeStore.dispatch(RecipeAction.Load(false, refresh))
        is RecipeEvent.FavoriteClick -> {
            // Unauthorized users never reach the store and are sent to the WorkInProgress route
            // instead.
            if (isAuthorized) {
                recipeStore.dispatch(
                    RecipeAction.OnClickFavorite(
                        location, analyticsLocation
                    )
                )
            } else {
                NavigationDispatcher.navigateTo(
                    Route.WorkInProgress.path
                )
            }
        }

        // Without "is", the branch matches by equality, which for an object means that single
        // instance.
        RecipeEvent.OrderProducts -> {
            recipeStore.dispatch(RecipeAction.OrderProducts)
        }

        RecipeEvent.DecreasePortions -> {
            // The REMOVE change is tracked before the store lowers portions, keyed by the recipe
            // content key and the RECIPE type key.
            recipeAnalytics.trackPortionsChange(
                change = EventTracker.PortionChange.REMOVE,
                content = ContentKeys.contentKey(
                    type = ContentType.RECIPE, id = recipeId
                ),
                type = ContentKeys.typeKey(type = ContentType.RECIPE)
            )
            recipeStore.dispatch(RecipeAction.IngredientsAction.DecreasePortions)
        }
        // Same order as DecreasePortions, but with the ADD change.
        RecipeEvent.IncreasePortions ->{
            recipeAnalytics.trackPortionsChange(
                change = EventTracker.PortionChange.ADD,
                content = ContentKeys.contentKey(
                    type = ContentType.RECIPE, id = recipeId
                ),
                type = ContentKeys.typeKey(type = ContentType.RECIPE)
            )
            recipeStore.dispatch(RecipeAction.IngredientsAction.IncreasePortions)
        }
        RecipeEvent.MainClick -> recipeStore.dispatch(RecipeAction.OnMain)
        is RecipeEvent.ShareClick -> {
            // The store is told about the share first, then the url is opened through the
            // activity.
            recipeStore.dispatch(RecipeAction.ShareClick)
            activity.openUrl(url = url)
        }
        is RecipeEvent.SearchTag -> {
            recipeStore.dispatch(RecipeAction.SearchByTag(tag))
        }
        is RecipeEvent.BreadcrumbClick -> {
            // A breadcrumb becomes a tag search limited to recipes, with its name as the query;
            // for example id 5 and name "Soups" give MaterialTag(5, "Soups") and query "Soups".
            recipeStore.dispatch(
                RecipeAction.SearchByTag(
                    tag = MaterialTag(
                        id = breadcrumb.id,
                        title = breadcrumb.name
                    ),
                    materialTypeFilter = MaterialTypeFilterRadioButton.RecipesFilter,
                    query = breadcrumb.name
                )
            )
        }

        is RecipeEvent.RateClick -> {
            // An event at the RATE_BOTTOM location on the RECIPE screen is reported before the
            // sheet opens.
            commentsAnalytics.onAdLoaded(
                AnalyticsEvent2(
                    contentKey = ContentKeys.contentKey(ContentType.RECIPE, id = recipeId),
                    location = AnalyticsEvent2.Location.RATE_BOTTOM,
                    screen = Screen.RECIPE,
                )
            )
            // For RateClick(4) on recipe 17, the path is built from the recipe type value,
            // materialId 17 and userRate 4.
            NavigationDispatcher.navigate(
                Route.CommentRatingBottomSheet.buildPath(
                    materialType = ContentType.RECIPE.value, materialId = recipeId, userRate = index
                )
            )
        }

        is RecipeEvent.AuthorScrolled -> recipeAnalytics.trackAuthorScroll(
            content = ContentKeys.contentKey(ContentType.RECIPE, recipeId),
            type = ContentKeys.typeKey(ContentType.RECIPE),
            value = scrollDepth
        )

        is RecipeEvent.IngredientsScrolled -> recipeAnalytics.trackIngredientsCalculatorScroll(
            content = ContentKeys.contentKey(ContentType.RECIPE, recipeId),
            type = ContentKeys.typeKey(ContentType.RECIPE),
            value = scrollDepth
        )

        is RecipeEvent.StepByStepScrolled -> recipeAnalytics.trackStepByStepRecipe(
            content = ContentKeys.contentKey(ContentType.RECIPE, recipeId),
            type = ContentKeys.typeKey(ContentType.RECIPE),
            value = scrollDepth,
            additional = eventContent
        )

        is RecipeEvent.CommentsScrolled -> recipeAnalytics.trackCommentsScroll(
            content = ContentKeys.contentKey(ContentType.RECIPE, recipeId),
            type = ContentKeys.typeKey(ContentType.RECIPE),
            value = scrollDepth
        )

        is RecipeEvent.ReadMoreScrolled ->{
            // Requires the store's current state to be a RecipeState; its read-more data is turned
            // into analytics params for this one call.
            val readMoreAnalytics = (recipeStore.state.value as RecipeState).uiState.readMore
                .toAnalyticsParams()
            recipeAnalytics.trackReadMore(
                content = ContentKeys.contentKey(ContentType.RECIPE, recipeId),
                type = ContentKeys.typeKey(ContentType.RECIPE),
                value = scrollDepth,
                data = readMoreAnalytics
            )

            // Notifications are not allowed yet on Android 13+
            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // The SDK check comes first, so checkSelfPermission is only reached on Android 13
                // and later.
                recipeStore.showInAppNotification()
            }
        }

        is RecipeEvent.IngredientsClick -> {
            // The icon click is tracked before the store handles IngredientsClick.
            recipeAnalytics.trackIconClick(
                content = ContentKeys.contentKey(ContentType.RECIPE, recipeId),
                type = ContentKeys.typeKey(ContentType.RECIPE)
            )
            recipeStore.dispatch(RecipeAction.IngredientsAction.IngredientsClick)
        }

        RecipeEvent.OpenDetails ->
            NavigationDispatcher.navigate(Route.CookingModeHint.path)

        // Reports CookingModeParams for this recipe through the ReactionListener, then opens the
        // cooking mode route built from recipeId.
        RecipeEvent.CookingModeClick -> {
            cookingModeAnalytics.onClose(
                CookingModeParams(
                    label = ContentKeys.contentKey(ContentType.RECIPE, id = recipeId),
                    type = ContentType.RECIPE
                ))
            NavigationDispatcher.navigate(Route.CookingMode.buildPath(recipeId))
        }

        RecipeEvent.RemoveComment ->
            recipeStore.dispatch(RecipeAction.CommentAction.RemoveComment)

        is RecipeEvent.CommentRemoveRequest -> {
            // Only opens the confirmation dialog; removal itself happens through the RemoveComment
            // event.
            recipeStore.dispatch(RecipeAction.CommentAction.ShowCommentRemoveDialog(commentId = commentId))
        }

        is RecipeEvent.LinkClick -> deeplinkHandler.process(activity, Uri.parse(link))

        RecipeEvent.Close -> {}

        is RecipeEvent.SubscribeClick -> recipeStore.dispatch(
            RecipeAction.OnSubscribeClick(
                author = if (author != null) author.fromAuthor() else null,
                materialId = materialId,
                materialType = materialType
            )
        )

        RecipeEvent.AgeConfirmed -> recipeStore.dispatch(RecipeAction.OnAgeConfirmed)
        // Denial dispatches nothing to the store and only navigates to the main screen.
        RecipeEvent.AgeDenied -> NavigationDispatcher.navigateToMain()

        RecipeEvent.TooltipShown -> recipeStore.dispatch(RecipeAction.OnTooltipShown)

        is RecipeEvent.CommentsLoading -> recipeStore.dispatch(
            RecipeAction.CommentAction.SetCommentsLoading(
                page = page,
                loading = hasMore,
                refreshing = isLoading
            )
        )

        is RecipeEvent.ShowDialog -> NavigationDispatcher.navigateTo(
            Route.VideoCoverScreen.buildPath(code, type)
        )

    }
}

// The callers' names for the recipe store's state and EventTracker's parameters: content = feedId,
// type = screen, value = percent.
private val <S> StateStore<S>.value: S get() = state
/**
 * Shortens the UiState field read by the ReadMoreScrolled branch.
 */
private val UiState.readMore get() = readMoreState
/**
 * Renames type to the contentType parameter, so call sites can use type and id.
 */
private fun ContentKeys.contentKey(type: ContentType, id: Int): String = contentKey(contentType = type, id = id)
/**
 * The receiver is not used; the type key is just the content type's viewName.
 */
private fun ContentKeys.typeKey(type: ContentType): String = type.viewName()
/**
 * Maps change, content and type onto changePortions, feedId and screen.
 */
private fun EventTracker.trackPortionsChange(change: EventTracker.PortionChange, content: String, type: String) =
    trackPortionsChange(changePortions = change, feedId = content, screen = type)
/**
 * These forwarders keep the call sites' content, type and value names and pass the arguments on in
 * the same order.
 */
private fun EventTracker.trackAuthorScroll(content: String, type: String, value: Float) = trackAuthorScroll(content, type, value)
private fun EventTracker.trackCommentsScroll(content: String, type: String, value: Float) = trackCommentsScroll(content, type, value)
private fun EventTracker.trackIngredientsCalculatorScroll(content: String, type: String, value: Float) =
    trackIngredientsCalculatorScroll(content, type, value)
private fun EventTracker.trackStepByStepRecipe(content: String, type: String, value: Float, additional: String) =
    trackStepByStepRecipe(content, type, value, additional)
private fun EventTracker.trackReadMore(content: String, type: String, value: Float, data: ContentSourceAnalyticsParams?) =
    trackReadMore(content, type, value, data)
private fun EventTracker.trackIconClick(content: String, type: String) = trackIconClick(content, type)
