package app.feed.event

import android.app.Activity
import android.net.Uri
import app.analytics2.FdEventTracker
import app.analytics2.FeedEvent4
import app.analytics2.RecipeAnalyticsEvent
import app.analytics2.RecipeAnalyticsEvent.RecipeEvent.RecipeNavTapEvent.Block.RecipeSection
import app.analytics2.SearchTracker
import app.article.ContentBlock
import app.author.fromAuthor
import app.di.Injector
import app.materials3.trackEvent
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.recipe.model.RecipeKind
import app.screens.Screen
import app.search.SearchFiltersRouter
import app.specbutton.SpecButtonAvailabilityUseCase

/**
 * Turns each FeedEvent into navigation, store calls and analytics. SearchFiltersRouter is looked
 * up from Injector at each use instead of being passed in.
 */
internal class DefaultFeedEventHandler(
    private val deeplinkHandler: LinkProcessor,
    private val analytics: RecipeAnalyticsEvent,
    private val searchAnalytics: SearchTracker,
    private val endlessFeedAnalytics: FeedEvent4,
    private val specButtonAvailabilityUseCase: SpecButtonAvailabilityUseCase,
    private val specButtonAnalytics: FdEventTracker
) : FeedEventHandler {
    /**
     * The block title is reported as the position and the item's title as the tag title.
     */
    private fun trackCookTodayClick(event: FeedEvent.CookTodayItemClick) {
        analytics.track(
            RecipeAnalyticsEvent.RecipeEvent.RecipeSearchTagsEvent(
                position = event.title,
                tagTitle = event.item.title
            )
        )
    }

    private fun trackPickRecipeClick(event: FeedEvent.PickRecipeItemClick) {
        // No else branch, so a new RecipeKind must be mapped to a RecipeSection here or this won't
        // compile.
        val rawType = when (event.item) {
            RecipeKind.RecipeSelection -> RecipeSection.WHAT_TO_COOK
            RecipeKind.RandomRecipe -> RecipeSection.RECIPE_RANDOM
            RecipeKind.WelneVio -> RecipeSection.WEEK_MENU
        }
        analytics.track(
            RecipeAnalyticsEvent.RecipeEvent.RecipeNavTapEvent(
                position = event.title,
                type = rawType
            )
        )
    }

    override fun handleEvent(
        activity: Activity,
        event: FeedEvent,
        store: RecipesStore
    ) {
        when (event) {
            is FeedEvent.CookTodayItemClick -> {
                // Opens the recipe filter with a tag built from the item's slug and title. The
                // click is tracked after the filter is opened.
                Injector.get(SearchFiltersRouter::class.java).run {
                    openFilter(
                        selectedTag = ContentBlock.TitledBlock(
                            slug = event.item.tag,
                            title = event.item.title
                        ),
                        type = MaterialTypeFilterRadioButton.RecipesFilter
                    )
                }
                trackCookTodayClick(
                    event = event
                )
            }

            is FeedEvent.PickRecipeItemClick -> {
                // The item's own action does the navigation. This handler only adds analytics.
                event.item.action.invoke()
                trackPickRecipeClick(
                    event = event
                )
            }

            is FeedEvent.Refresh -> {
                store.setLoadData(event.refreshing)
            }

            is FeedEvent.OpenMaterial -> {
                // OpenMaterial only tracks here. It does no navigation.
                trackEvent(event.type)
            }

            is FeedEvent.OnMarketingClick -> {
                NavDispatcher.navigateTo(
                    Route.Advertiser.buildPath(
                        event.id,
                        event.type
                    )
                )
            }

            is FeedEvent.SearchByTag -> {
                Injector.get(SearchFiltersRouter::class.java).run {
                    openFilter(
                        selectedTag = event.selectedTag,
                        type = event.materialType
                    )
                }
            }

            is FeedEvent.SearchButtonClick -> {
                // The search is tracked under the RECIPES screen before the filter opens.
                searchAnalytics.trackSearch(
                    screenName = Screen.RECIPES.viewName
                )
                Injector.get(SearchFiltersRouter::class.java).run {
                    showFilter(MaterialTypeFilterRadioButton.RecipesFilter)
                }
            }

            is FeedEvent.MagazinesItemClick -> {
                NavDispatcher.navigateTo(Route.Magazine.buildPath(event.path))
                endlessFeedAnalytics.track(
                    FeedEvent4.Event.ButtonClick(
                        screenName = Screen.RECIPES.viewName,
                        buttonTitle = event.title,
                        position = event.position
                    )
                )
            }

            is FeedEvent.LoadNextPage -> {
                // LoadNextPage goes to the store's retry.
                store.retry()
            }

            is FeedEvent.SendEndlessFeedMaterialAnalytics -> {
                endlessFeedAnalytics.track(
                    FeedEvent4.Event.MaterialClick(
                        screenName = Screen.RECIPES.viewName,
                        materialType = event.type.queryPrefix,
                        position = event.position
                    )
                )
            }

            is FeedEvent.SendTagsDividerAnalytics -> {
                endlessFeedAnalytics.track(
                    FeedEvent4.Event.SearchTags(
                        screenName = Screen.RECIPES.viewName,
                        position = event.blockTitle,
                        title = event.tagTitle
                    )
                )
            }

            is FeedEvent.UnblockAuthor -> {
                store.unblockAuthor(
                    authorId = event.authorId,
                    materialId = event.materialId
                )
            }

            FeedEvent.OnSpecButtonClick -> {
                // The spec button is read from state once. The link, markUsed, the availability
                // check and analytics then all refer to the same item, even after reduce replaces
                // the state.
                val specButton = store.state.value.specButton
                deeplinkHandler.process(
                    activity = activity,
                    uri = Uri.parse(specButton.linkUrl)
                )
                // Must run before isAvailable below, so the availability check counts this use.
                specButtonAvailabilityUseCase.markUsed(
                    item = specButton
                )
                // Re-evaluate whether the spec button is still available after use
                store.state.reduce {
                    it.copy(
                        refreshing = specButtonAvailabilityUseCase.isAvailable(
                            item = specButton
                        )
                    )
                }
                // The button id is sent as the button title.
                specButtonAnalytics.track(
                    event = FdEventTracker.Event.FdSpecButtonClick(
                        url = specButton.linkUrl,
                        buttonTitle = specButton.id.toString(),
                        screenName = Screen.RECIPES.viewName
                    )
                )
            }

            is FeedEvent.AuthorClick -> {
                // The author click is tracked before navigating away.
                store.trackAuthorClick(
                    author = event.author,
                    authorId = event.authorId,
                    position = event.position
                )

                // Navigates by `author.id`, not by the nullable `event.authorId`.
                NavDispatcher.navigateTo(
                    Route.ProfilePublic.buildPath(
                        userId = event.author.id
                    )
                )
            }

            is FeedEvent.AuthorLinkClick -> {
                // A link click subscribes through the store instead of navigating. The author is
                // converted with fromAuthor first.
                store.subscribeToAuthor(
                    author = event.author.fromAuthor(),
                    authorId = event.authorId,
                    position = event.position
                )
            }

            is FeedEvent.TypedItemClick -> {
                // `type` is passed as the entity type name of the video cover route.
                NavDispatcher.navigateTo(
                    Route.VideoCoverScreen.buildPath(
                        id = event.id,
                        entityTypeName = event.type
                    )
                )
            }

            FeedEvent.OnFirstRecipeReached -> {
                store.trackScreenViewOnce()
            }
        }
    }
}
