package app.articles.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ads.ArticlesBlockConfig
import app.ads.ArticlesBlockParams
import app.article.ContentBlock
import app.article.model.Material
import app.articles.ArticlesAction
import app.articles.ArticlesState
import app.author.FollowingState
import app.author.toFollowingState
import app.analytics2.FeedAnalyticsEvent
import app.analytics2.RecipeAnalyticsEvent
import app.di.Injector
import app.materials.ui.MaterialsSection
import app.materials3.MaterialsList as PageMaterialsList
import app.materials4.MaterialType
import app.materials4.MaterialTypeFilterRadioButton
import app.materials4.fromEnum as filterOf
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.network4.PageState
import kotlinx.collections.immutable.ImmutableList
import sylanex.dto.UIBlockParams
import ui2.AppTheme

// ArticlesScreenResultViewKt and FilterScreen were written against another version of the
// articles state, its actions and the materials list. These adapters map that vocabulary onto the
// real ArticlesState, the ArticlesActions ArticlesStore handles and the app's list components.

// The other version's state fields, read from the real state.
internal val ArticlesState.isRefreshing: Boolean get() = refreshing
internal val ArticlesState.materials: PageState<Material> get() = pageState
internal val ArticlesState.blocksSettings: ArticlesBlockConfig get() = blocksConfig
internal val ArticlesBlockConfig.filterBlocks get() = allBlocks
internal val ArticlesBlockParams.viewType get() = blockType
internal val ArticlesBlockParams.tagFilter: UIBlockParams? get() = uiBlockParams

/** A material's key in the feed analytics ("articles-5"). */
internal val MaterialType.analyticsName: String get() = queryPrefix

/** The filter of a block's material kind (all kinds when the block names none). */
internal fun fromEnum(material: sylanex.dto.MaterialType): MaterialTypeFilterRadioButton = material.filterOf

/** The screen's paddings: the theme's screen insets. */
internal object ArticlesPaddings {
    val horizontal: Dp @Composable get() = AppTheme.dimens.screenHorizontal
    val vertical: Dp @Composable get() = AppTheme.dimens.screenVertical
}

internal val AppTheme.paddings: ArticlesPaddings get() = ArticlesPaddings

/** A card author's follow state. */
internal fun fromAuthor(author: Material.Author): FollowingState = author.toFollowingState()

/** Sends a feed analytics event. */
internal fun FeedAnalyticsEvent.sendEvent(event: FeedAnalyticsEvent.FeedEvent) = onEvent(event)

/** Sends a recipes-and-tags analytics event. */
internal fun RecipeAnalyticsEvent.sendEvent(event: RecipeAnalyticsEvent.RecipeEvent) = onEvent(event)

/** Koin lookups from composables. */
internal object ComposeSupport {
    fun <T : Any> getKoinInstance(clazz: Class<T>): T = Injector.get(clazz)
}

/**
 * An action of FilterScreen's blocks (imported there as ArticlesAction), named as FilterScreen
 * names it, and the store's ArticlesAction it stands for.
 */
class FilterAction(val action: ArticlesAction?) {
    companion object {
        /** A material card: opens it. */
        fun TypeClick(type: MaterialType) = FilterAction(ArticlesAction.OpenMaterial(type))

        /** The news row's "all": the search results of that filter. */
        fun OpenSection(filter: MaterialTypeFilterRadioButton) = FilterAction(ArticlesAction.OnAllNewsClick(filter))

        /** A marketing card: the advertiser's page. */
        fun MaterialClick(id: Int, type: String) = FilterAction(ArticlesAction.OnMarketingClick(id, type))

        /** A card shown: the store has no action for it. */
        fun MaterialShown(id: Int, position: Int) = FilterAction(null)

        /** Subscribe to the card's author. */
        fun AuthorClick(author: FollowingState, materialId: Int, materialType: String) =
            FilterAction(ArticlesAction.OnCommentAuthorClick(author, materialId, materialType))

        /** The card's author: opens the profile. */
        fun AuthorActionClick(author: Material.Author, materialId: Int, materialType: String) =
            FilterAction(ArticlesAction.OnAuthorClick(author, materialId, materialType))

        /** A marketing slide: the advertiser's page. */
        fun SliderItemClick(id: Int, type: String) = FilterAction(ArticlesAction.OnMarketingClick(id, type))

        /** Unblocks the card's author. */
        fun UnblockAuthor(authorId: Int, materialId: Int) = FilterAction(ArticlesAction.UnblockAuthor(authorId, materialId))

        /** A block's "all": the tag search. */
        fun SearchByTag(tag: ContentBlock, filter: MaterialTypeFilterRadioButton) =
            FilterAction(ArticlesAction.SearchByTag(tag, filter))
    }
}

/**
 * The blocks above the feed, sending store actions: the collections and the weekly-menu entry,
 * FilterScreen's news row and search blocks, then the meal-type magazines.
 */
@Composable
internal fun rememberMaterialBlocks(state: ArticlesState, onEvent: (ArticlesAction) -> Unit): LazyListScope.() -> Unit {
    val onAction: (FilterAction) -> Unit = remember(onEvent) { { it.action?.let(onEvent) } }
    val filterBlocks = rememberFilterCallback(state, onAction)
    return remember<LazyListScope.() -> Unit>(state, onEvent, filterBlocks) {
        {
            articlesCollectionItems(state, onEvent)
            filterBlocks()
            articlesMealTypeMagazineItems(state, onEvent)
        }
    }
}

/** What the feed's cards send: opening a material and unblocking a card's author. */
internal class MaterialEventHandler(
    val onOpen: (MaterialType) -> Unit,
    val onUnblock: (authorId: Int, index: Int) -> Unit,
)

@Composable
internal fun rememberMaterialEventHandler(state: ArticlesState, onEvent: (ArticlesAction) -> Unit): MaterialEventHandler =
    remember(state.pageState, onEvent) {
        MaterialEventHandler(
            onOpen = { onEvent(ArticlesAction.OpenMaterial(it)) },
            onUnblock = { authorId, index -> onEvent(ArticlesAction.UnblockAuthor(authorId, state.pageState.entities[index].id)) },
        )
    }

/**
 * The feed (app.materials3.MaterialsList) under the other version's names: blocks go above the
 * materials; a card click opens the material and reports its position; a video cover opens the
 * video screen; onEmptyDescriptionButton runs when the feed's first card comes into view. The
 * feed has no search mode and no impression callback (isSearch, onMarketingView).
 */
@Composable
internal fun MaterialsList(
    modifier: Modifier,
    items: PageState<Material>,
    onMaterialEvent: MaterialEventHandler,
    blocks: LazyListScope.() -> Unit,
    listState: LazyListState,
    onEmptyDescriptionButton: () -> Unit,
    onMarketingClick: (Int, String) -> Unit,
    onEndlessFeedMaterialClick: (MaterialType, Int, Int?) -> Unit,
    onAuthorClick: (Material.Author, Int, String) -> Unit,
    onCommentAuthorClick: (Material.Author, Int, String) -> Unit,
    isSearch: Boolean,
    onMarketingView: (Int, String, Int) -> Unit,
    onLoadNextPage: () -> Unit,
) {
    PageMaterialsList(
        modifier = modifier,
        pageState = items,
        onMaterialClicked = { type, index ->
            onMaterialEvent.onOpen(type)
            onEndlessFeedMaterialClick(type, index, null)
        },
        onLoadNextPage = onLoadNextPage,
        onMarketingClick = { type, _ -> onMarketingClick(type.id, type.trackingName) },
        scrollState = listState,
        header = blocks,
        onUnblockClick = { authorId, _, index -> onMaterialEvent.onUnblock(authorId, index) },
        position = null,
        onSubscribeClick = { author, type, typeName -> onCommentAuthorClick(author, type.id, typeName) },
        onAuthorClick = { author, type, typeName -> onAuthorClick(author, type.id, typeName) },
        showHeader = false,
        onVideoCoverClick = { id, type, _ -> NavDispatcher.navigateTo(Route.VideoCoverScreen.buildPath(id, type)) },
        onRetryClick = onEmptyDescriptionButton,
    )
}

/**
 * A row of materials with a title and an "all" button (app.materials.ui.MaterialsSection) under
 * the other version's names. A marketing card reports its id and type through onMaterialClick;
 * the row has no impression or slider-position callbacks (onMaterialShown, onSliderItemClick) and
 * does not need the current user (currentUserId); a video cover opens the video screen.
 */
@Composable
internal fun MaterialsSectionContent(
    items: ImmutableList<Material>,
    onTypeClick: (MaterialType, Int) -> Unit,
    onAllClick: (String) -> Unit,
    title: String,
    onMaterialClick: (Int, String) -> Unit,
    onMaterialShown: (Int, Int, Any?) -> Unit,
    currentUserId: Int?,
    onAuthorClick: (Material.Author, Int, String) -> Unit,
    onAuthorActionClick: (Material.Author, Int, String) -> Unit,
    onSliderItemClick: (Int, String, Int) -> Unit,
    onUnblockClick: (Int, Int, String) -> Unit,
) {
    MaterialsSection(
        materials = items,
        onMaterialClicked = onTypeClick,
        onAllClicked = onAllClick,
        title = title,
        onMarketingClick = onMaterialClick,
        onUnblockClick = onUnblockClick,
        highlight = null,
        onSubscribeClick = onAuthorClick,
        onAuthorClick = onAuthorActionClick,
        onVideoCoverClick = { id, type, _ -> NavDispatcher.navigateTo(Route.VideoCoverScreen.buildPath(id, type)) },
    )
}
