package app.articles.ui

import ad.banner.CarouselAdWithSource
import ad.banner.CarouselPlaceholder
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ads.ArticlesBlockParams
import app.ads.ArticlesBlockType
import app.ads.model.BlockViewType
import app.ads.model.Type
import app.analytics2.FeedAnalyticsEvent
import app.analytics2.RecipeAnalyticsEvent
import app.article.ContentBlock
import app.article.analyticsKey
import app.articles.ArticlesAction
import app.articles.ArticlesState
import app.articles.R
import app.author.fromAuthor
import app.feed.FeedCategory
import app.materials.ui.MaterialsSectionContent
import app.materials4.MaterialTypeFilter
import app.materials4.fromEnum
import app.screens.Screen
import app.ui.support.ComposeSupport
import ui2.AppTheme

/** Builds the list content: category chips, news, one block per search filter and the ad carousel. */
@Composable
fun rememberFilterCallback(
    state: ArticlesState,
    onAction: (ArticlesAction) -> Unit = { },
): LazyListScope.() -> Unit {
    // The builder is rebuilt only when state or the onAction instance changes. A caller passing a
    // new lambda on every recomposition gets a new builder each time.
    return remember<LazyListScope.() -> Unit>(state, onAction) {
        {
            // This item is always emitted, even when state.categories is empty, so the chips row
            // keeps the first slot of the list.
            item {
                Spacer(Modifier.height(AppTheme.dimens.blockTop))
                FeedCategoryChips(
                    state.categories,
                    Modifier.padding(horizontal = AppTheme.dimens.horizontalPadding),
                    { onAction(ArticlesAction.SelectCategory(it)) },
                    FeedCategory.Default,
                )
                Spacer(Modifier.height(AppTheme.dimens.chipsBottom))
            }

            // The news item is always emitted. With no news it draws nothing, but it still takes a
            // list slot, so the indexes of the items after it never shift.
            item {
                if (state.news.isNotEmpty()) {
                    // The title is resolved once and reused for the section heading and both
                    // analytics events, so the events carry the same text the user sees.
                    val title = stringResource(R.string.news_section_title)
                    MaterialsSectionContent(
                        items = state.news,
                        onTypeClick = { type, position ->
                            onAction(ArticlesAction.TypeClick(type))
                            ComposeSupport.getKoinInstance(FeedAnalyticsEvent::class.java)
                                .sendEvent(
                                    FeedAnalyticsEvent.FeedEvent.SliderClickEvent(
                                        "slider",
                                        title,
                                        type.analyticsName,
                                        position
                                    )
                                )
                        },
                        onAllClick = { _ ->
                            onAction(ArticlesAction.OpenSection(MaterialTypeFilter.All))
                            ComposeSupport.getKoinInstance(FeedAnalyticsEvent::class.java)
                                .sendEvent(FeedAnalyticsEvent.FeedEvent.AllClickEvent(title, "\u0412\u0441\u0435"))
                        },
                        title = title,
                        onMaterialClick = { id, type ->
                            onAction(ArticlesAction.MaterialClick(id, type))
                        },
                        onMaterialShown = { id, position, _ ->
                            onAction(ArticlesAction.MaterialShown(id, position))
                        },
                        currentUserId = state.currentUserId,
                        onAuthorClick = { author, position, materialType ->
                            onAction(ArticlesAction.AuthorClick(fromAuthor(author), position, materialType))
                        },
                        onAuthorActionClick = { author, position, materialType ->
                            onAction(ArticlesAction.AuthorActionClick(author, position, materialType))
                        },
                        onSliderItemClick = { id, type, position ->
                            onAction(ArticlesAction.SliderItemClick(id, type))
                            ComposeSupport.getKoinInstance(FeedAnalyticsEvent::class.java)
                                .sendEvent(
                                    FeedAnalyticsEvent.FeedEvent.SliderClickEvent(
                                        "slider",
                                        title,
                                        analyticsKey(type, id) ?: "",
                                        position
                                    )
                                )
                        },
                    )
                    // The bottom spacer is inside the check, so with no news this item has zero
                    // height.
                    Spacer(Modifier.height(AppTheme.dimens.newsBottom))
                }
            }

            // Items follow the iteration order of filterBlocks, one item per entry. Only the
            // SEARCH view type adds an item here.
            for ((type, params) in state.blocksSettings.filterBlocks) {
                when (params.viewType) {
                    BlockViewType.SEARCH ->
                        item { SearchBlock(state, type, params, onAction) }
                }
            }

            if (state.advertisementParams.isVioqueUB) {
                item {
                    Spacer(Modifier.height(AppTheme.dimens.articlesTop))
                    // The placeholder alternates with the counter: an odd counter, for example 3,
                    // draws it inverted, and 0 or 2 draws it normally.
                    CarouselAdWithSource(
                        source = Screen.ARTICLES.screenName,
                        position = state.counter,
                        placeholder = {
                            CarouselPlaceholder(inverted = state.counter % 2 == 1)
                        },
                    )
                    Spacer(Modifier.height(AppTheme.dimens.blockBottom))
                }
            }
        }
    }
}

/**
 * Draws one search block from the data stored under filterType. A click on a slider item sends an
 * empty analytics key when analyticsKey returns null.
 */
@Composable
private fun SearchBlock(
    state: ArticlesState,
    filterType: ArticlesBlockType,
    params: ArticlesBlockParams,
    onAction: (ArticlesAction) -> Unit,
) {
    // The spacer comes before the data check, so a block with null or empty data still leaves
    // blockTop of vertical space.
    Spacer(Modifier.height(AppTheme.dimens.blockTop))
    val items = state.searchBlocksData[filterType]
    if (!items.isNullOrEmpty()) {
        val title = params.title
        MaterialsSectionContent(
            items = items,
            onTypeClick = { type, position ->
                onAction(ArticlesAction.TypeClick(type))
                ComposeSupport.getKoinInstance(FeedAnalyticsEvent::class.java)
                    .sendEvent(
                        FeedAnalyticsEvent.FeedEvent.SliderClickEvent(
                            "slider",
                            title,
                            type.analyticsName,
                            position
                        )
                    )
            },
            onAllClick = { _ ->
                val tagFilter = params.tagFilter
                if (tagFilter != null) {
                    // Without a tagFilter the "all" click does nothing: no action is dispatched
                    // and no event is sent.
                    val tagId = tagFilter.tagId
                    // A null material falls back to Type.All, so the tag search is not limited to
                    // one material type.
                    val material = params.tagFilter?.material ?: Type.All
                    onAction(
                        ArticlesAction.SearchByTag(
                            ContentBlock.IdBlock(tagId),
                            fromEnum(material)
                        )
                    )
                    // The event is sent after the SearchByTag action is dispatched.
                    ComposeSupport.getKoinInstance(RecipeAnalyticsEvent::class.java)
                        .sendEvent(RecipeAnalyticsEvent.RecipeEvent.RecipeSearchTagsEvent(title, "\u0412\u0441\u0435"))
                }
            },
            title = title,
            onMaterialClick = { id, type ->
                onAction(ArticlesAction.MaterialClick(id, type))
            },
            onMaterialShown = { id, position, _ ->
                onAction(ArticlesAction.MaterialShown(id, position))
            },
            currentUserId = state.currentUserId,
            onAuthorClick = { author, position, materialType ->
                onAction(ArticlesAction.AuthorClick(fromAuthor(author), position, materialType))
            },
            onAuthorActionClick = { author, position, materialType ->
                onAction(ArticlesAction.AuthorActionClick(author, position, materialType))
            },
            onSliderItemClick = { id, type, position ->
                onAction(ArticlesAction.SliderItemClick(id, type))
                ComposeSupport.getKoinInstance(FeedAnalyticsEvent::class.java)
                    .sendEvent(
                        FeedAnalyticsEvent.FeedEvent.SliderClickEvent(
                            "slider",
                            title,
                            analyticsKey(type, id) ?: "",
                            position
                        )
                    )
            },
        )
        Spacer(Modifier.height(AppTheme.dimens.blockBottom))
    }
}
