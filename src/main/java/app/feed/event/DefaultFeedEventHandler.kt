/*
 * Turns feed screen events into navigation, store calls and analytics.
 * DefaultFeedEventHandler.handleEvent picks one branch per FeedEvent subclass. Each branch does
 * one of three things: it opens a screen through NavDispatcher, a SearchFiltersRouter or the link
 * processor; it forwards work to the RecipesStore it is given; or it sends an analytics event.
 * Several branches do both a store or navigation step and analytics. The only state it reads or
 * writes is held by the store, which the spec button branch changes.
 */
package app.feed.event

import android.app.Activity
import android.net.Uri
import app.analytics2.FdEventTracker
import app.analytics2.EndlessFeedAnalytics
import app.analytics2.RecipeAnalyticsEvent
import app.analytics2.RecipeAnalyticsEvent.RecipeEvent.RecipeNavTapEvent.Companion.RecipeSection
import app.analytics2.SearchTracker
import app.article.ContentBlock
import app.author.toFollowingState as fromAuthor
import app.di.Injector
import app.materials3.openMaterialScreen
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.LinkProcessor
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.recipe.model.RecipeKind
import app.screens.Screen
import app.search.SearchFiltersRouter
import app.buttons.ButtonHandler as SpecButtonAvailabilityUseCase

/**
 * Holds no state of its own; every collaborator is passed in, except SearchFiltersRouter, which
 * each search branch fetches from Injector when it runs.
 */
internal class DefaultFeedEventHandler(
    private val deeplinkHandler: LinkProcessor,
    private val analytics: RecipeAnalyticsEvent,
    private val searchAnalytics: SearchTracker,
    private val endlessFeedAnalytics: EndlessFeedAnalytics,
    private val specButtonAvailabilityUseCase: SpecButtonAvailabilityUseCase,
    private val specButtonAnalytics: FdEventTracker
) : FeedEventHandler {
    /**
     * Sends the tag event with the feed block title as title and the tapped item's own title as
     * subtitle.
     */
    private fun trackCookTodayClick(event: FeedEvent.CookTodayItemClick) {
        analytics.onEvent(
            RecipeAnalyticsEvent.RecipeEvent.RecipeSearchTagsEvent(
                title = event.title,
                subtitle = event.item.title
            )
        )
    }

    private fun trackPickRecipeClick(event: FeedEvent.PickRecipeItemClick) {
        // The when is an expression with no else branch, so a new RecipeKind will not compile
        // until it gets a section here. For example, RandomRecipe maps to RECIPE_RANDOM.
        val rawType = when (event.item) {
            RecipeKind.RecipeSelection -> RecipeSection.WHAT_TO_COOK
            RecipeKind.RandomRecipe -> RecipeSection.RECIPE_RANDOM
            RecipeKind.WelneVio -> RecipeSection.WEEK_MENU
        }
        analytics.onEvent(
            RecipeAnalyticsEvent.RecipeEvent.RecipeNavTapEvent(
                title = event.title,
                section = rawType
            )
        )
    }

    /**
     * A new FeedEvent subclass needs a matching branch here, because this when covers every
     * subclass of the sealed class without an else.
     */
    override fun handleEvent(
        activity: Activity,
        event: FeedEvent,
        store: RecipesStore
    ) {
        when (event) {
            is FeedEvent.CookTodayItemClick -> {
                // The tag search is always limited to recipes. SearchByTag, by contrast, passes on
                // the filter carried by its event.
                Injector.get(SearchFiltersRouter::class.java).run {
                    openTagSearch(
                        ContentBlock.TitledBlock(
                            id = event.item.tag,
                            title = event.item.title
                        ),
                        MaterialTypeFilterRadioButton.RecipesFilter
                    )
                }
                trackCookTodayClick(
                    event = event
                )
            }

            is FeedEvent.PickRecipeItemClick -> {
                // The kind carries its own action, and it runs before the tap is tracked.
                event.item.action.invoke()
                trackPickRecipeClick(
                    event = event
                )
            }

            is FeedEvent.Refresh -> {
                // The refreshing flag is passed to the store unchanged.
                store.loadData(event.refreshing)
            }

            is FeedEvent.OpenMaterial -> {
                // OpenMaterial opens the material's screen (openMaterialScreen navigates by its type).
                event.type.openMaterialScreen()
            }

            is FeedEvent.OnMarketingClick -> {
                // The advertiser route is built from the event's id and type string, in that
                // order.
                NavDispatcher.navigateTo(
                    Route.Advertiser.buildPath(
                        event.id,
                        event.type
                    )
                )
            }

            is FeedEvent.SearchByTag -> {
                Injector.get(SearchFiltersRouter::class.java).run {
                    openTagSearch(
                        tag = event.selectedTag,
                        materialTypeFilter = event.materialType
                    )
                }
            }

            is FeedEvent.SearchButtonClick -> {
                // The search is tracked before the results screen opens, and always under the
                // recipes screen name.
                searchAnalytics.trackSearch(
                    Screen.RECIPES.viewName
                )
                Injector.get(SearchFiltersRouter::class.java).run {
                    openSearchResults(MaterialTypeFilterRadioButton.RecipesFilter, false)
                }
            }

            is FeedEvent.MagazinesItemClick -> {
                NavDispatcher.navigateTo(Route.Magazine.buildPath(event.path))
                // The magazine route opens first. Analytics then records the card's position in
                // the feed with the event title.
                endlessFeedAnalytics.onEvent(
                    EndlessFeedAnalytics.ScreenEvent.ButtonClick(
                        screenClass = Screen.RECIPES.viewName,
                        title = event.title,
                        cardPosition = event.position
                    )
                )
            }

            is FeedEvent.LoadNextPage -> {
                // Loading the next page is left entirely to the store.
                store.loadMaterialsPages()
            }

            is FeedEvent.SendEndlessFeedMaterialAnalytics -> {
                // The material type's queryPrefix is sent as the feed id, together with the card
                // position.
                endlessFeedAnalytics.onEvent(
                    EndlessFeedAnalytics.ScreenEvent.MaterialClick(
                        screenClass = Screen.RECIPES.viewName,
                        feedId = event.type.queryPrefix,
                        cardPosition = event.position
                    )
                )
            }

            is FeedEvent.SendTagsDividerAnalytics -> {
                endlessFeedAnalytics.onEvent(
                    EndlessFeedAnalytics.ScreenEvent.SearchTags(
                        screenClass = Screen.RECIPES.viewName,
                        blockTitle = event.blockTitle,
                        tagTitle = event.tagTitle
                    )
                )
            }

            is FeedEvent.UnblockAuthor -> {
                // Both ids go to the store, which does the unblocking.
                store.unblockAuthor(
                    authorId = event.authorId,
                    materialId = event.materialId
                )
            }

            FeedEvent.OnSpecButtonClick -> {
                // The button is read once, so the link, the use-case calls and the analytics all
                // work on the same snapshot, even though the state is updated in between.
                val specButton = store.state.state.specButton
                deeplinkHandler.process(
                    context = activity,
                    uri = Uri.parse(specButton.linkUrl)
                )
                // The button is applied before visibility is computed below, so showSpecButton
                // reflects the state after this click.
                specButtonAvailabilityUseCase.applyButton(
                    btn = specButton
                )
                // Re-evaluate whether the spec button is still available after use
                store.state.updateState {
                    it.copy(
                        showSpecButton = specButtonAvailabilityUseCase.isButtonVisible(
                            btn = specButton
                        )
                    )
                }
                // The button id is sent as text in analyticsContext.
                specButtonAnalytics.onEvent(
                    FdEventTracker.FdEvent.FdSpecButtonClick(
                        linkUrl = specButton.linkUrl,
                        analyticsContext = specButton.id.toString(),
                        screenClass = Screen.RECIPES.viewName
                    )
                )
            }

            is FeedEvent.AuthorClick -> {
                // The click is tracked first; the author's public profile then opens using
                // event.author.id. The event's authorId is not used for the route.
                store.trackAuthorClick(
                    author = event.author,
                    contentId = event.authorId,
                    contentType = event.position
                )

                NavDispatcher.navigateTo(
                    Route.ProfilePublic.buildPath(
                        userId = event.author.id
                    )
                )
            }

            is FeedEvent.AuthorLinkClick -> {
                // The author is converted with fromAuthor before the store subscribes to them.
                store.subscribeToAuthor(
                    author = event.author.fromAuthor(),
                    contentId = event.authorId,
                    contentType = event.position
                )
            }

            is FeedEvent.TypedItemClick -> {
                // Every typed item opens the video cover route with its id and type, whatever that
                // type is.
                NavDispatcher.navigateTo(
                    Route.VideoCoverScreen.buildPath(
                        materialId = event.id,
                        materialType = event.type
                    )
                )
            }

            FeedEvent.OnFirstRecipeReached -> {
                // Only the store is called here; the handler does not track whether the view was
                // already recorded.
                store.trackScreenViewOnce()
            }
        }
    }
}
