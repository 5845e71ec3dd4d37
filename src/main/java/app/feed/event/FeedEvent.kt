/*
 * Defines the closed set of events the feed screen sends to DefaultFeedEventHandler.handleEvent,
 * which needs one branch per subclass. Events without data are objects. The rest carry the ids,
 * titles, positions and filters that the handler passes on to the store, the router or analytics.
 */
package app.feed.event

import app.ads.CookTodayItem
import app.article.ContentBlock
import app.article.model.Material
import app.materials4.MaterialType
import app.materials4.MaterialTypeFilterRadioButton
import app.recipe.model.RecipeKind

sealed class FeedEvent {
    data object SearchButtonClick : FeedEvent()

    data object OnFirstRecipeReached : FeedEvent()

    /**
     * This is a plain class, not a data class, so two instances with equal fields are still
     * unequal. The nullable authorId and position go to the store as they are.
     */
    class AuthorClick(
        val author: Material.Author,
        val authorId: Int?,
        val position: String?
    ) : FeedEvent()

    /**
     * Equality is by identity here too. The handler converts author before subscribing.
     */
    class AuthorLinkClick(
        val author: Material.Author,
        val authorId: Int?,
        val position: String?
    ) : FeedEvent()

    data class OnMarketingClick(
        val id: Int,
        val type: String
    ) : FeedEvent()

    data class OpenMaterial(val type: MaterialType) : FeedEvent()

    data class Refresh(val refreshing: Boolean) : FeedEvent()

    data class MagazinesItemClick(
        val path: String,
        val title: String,
        val position: Int
    ) : FeedEvent()

    /**
     * Its toString returns the fixed name LoadNextPage.
     */
    data object LoadNextPage : FeedEvent() {
        override fun toString(): String =
            "LoadNextPage"
    }

    data class PickRecipeItemClick(
        val item: RecipeKind,
        val title: String
    ) : FeedEvent()

    data class CookTodayItemClick(
        val item: CookTodayItem,
        val title: String
    ) : FeedEvent()

    data class SearchByTag(
        val selectedTag: ContentBlock,
        val materialType: MaterialTypeFilterRadioButton
    ) : FeedEvent()

    data class UnblockAuthor(
        val authorId: Int,
        val materialId: Int
    ) : FeedEvent()

    data class SendEndlessFeedMaterialAnalytics(val type: MaterialType, val position: Int) : FeedEvent()

    /**
     * Equality is by identity, as with the author events.
     */
    class TypedItemClick(
        val id: Int,
        val type: String
    ) : FeedEvent()

    /**
     * Its toString returns the fixed name OnSpecButtonClick. The event has no payload because the
     * handler reads the button from the store state.
     */
    data object OnSpecButtonClick : FeedEvent() {
        override fun toString(): String =
            "OnSpecButtonClick"
    }

    data class SendTagsDividerAnalytics(
        val tagTitle: String,
        val blockTitle: String
    ) : FeedEvent()
}
