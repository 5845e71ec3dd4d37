/*
 * Produces the lazy-list builder for the articles filter screen: a remembered lambda that, when
 * run in a LazyListScope, adds a news section and then one item per configured search block. Both
 * kinds of section render through MaterialsSectionContent. Their callbacks turn user gestures into
 * FilterAction values passed to onAction, and some callbacks also send analytics events through a
 * Koin-resolved FeedAnalyticsEvent or RecipeAnalyticsEvent. All content comes from ArticlesState:
 * news from state.news, and search blocks from state.searchBlocksData, keyed by the block type
 * taken from state.blocksSettings.filterBlocks.
 */
package app.articles.ui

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
import sylanex.dto.ArticlesBlockType as BlockViewType
import sylanex.dto.MaterialType as Type
import app.analytics2.FeedAnalyticsEvent
import app.analytics2.RecipeAnalyticsEvent
import app.article.ContentBlock
import app.article.keyFor as analyticsKey
import app.articles.ui.FilterAction
import app.articles.ArticlesState
import ru.x5.food.R
import app.materials4.MaterialTypeFilterRadioButton
import app.screens.Screen
import ui2.AppTheme

/** Builds the list content: news and one block per search filter. */
@Composable
fun rememberFilterCallback(
    state: ArticlesState,
    onAction: (FilterAction) -> Unit = { },
): LazyListScope.() -> Unit {
    // The builder lambda is cached and rebuilt only when state or onAction changes by equality, so
    // a caller that passes a new onAction lambda on every recomposition gets a new builder each
    // time.
    return remember<LazyListScope.() -> Unit>(state, onAction) {
        {

            // The news section is always emitted as one list item, even when there is no news; in
            // that case the item draws nothing, so the list holds one item plus one per search
            // block.
            item {
                if (state.news.isNotEmpty()) {
                    // The localized title is read inside the item so it can serve both as the
                    // visible heading and as the section name in every analytics event this
                    // section sends.
                    val title = stringResource(R.string.news_section_title)
                    MaterialsSectionContent(
                        items = state.news,
                        onTypeClick = { type, position ->
                            onAction(FilterAction.TypeClick(type))
                            ComposeSupport.getKoinInstance(FeedAnalyticsEvent::class.java)
                                .sendEvent(
                                    FeedAnalyticsEvent.FeedEvent.MaterialClickEvent(
                                        "slider",
                                        title,
                                        type.analyticsName,
                                        position
                                    )
                                )
                        },
                        onAllClick = { _ ->
                            onAction(FilterAction.OpenSection(MaterialTypeFilterRadioButton.NewsFilter))
                            ComposeSupport.getKoinInstance(FeedAnalyticsEvent::class.java)
                                .sendEvent(FeedAnalyticsEvent.FeedEvent.NavContentTapEvent(title, "\u0412\u0441\u0435"))
                        },
                        title = title,
                        onMaterialClick = { id, type ->
                            onAction(FilterAction.MaterialClick(id, type))
                        },
                        onMaterialShown = { id, position, _ ->
                            onAction(FilterAction.MaterialShown(id, position))
                        },
                        currentUserId = state.currentUserId,
                        onUnblockClick = { authorId, materialId, _ -> onAction(FilterAction.UnblockAuthor(authorId, materialId)) },
                        onAuthorClick = { author, position, materialType ->
                            onAction(FilterAction.AuthorClick(fromAuthor(author), position, materialType))
                        },
                        onAuthorActionClick = { author, position, materialType ->
                            onAction(FilterAction.AuthorActionClick(author, position, materialType))
                        },
                        onSliderItemClick = { id, type, position ->
                            onAction(FilterAction.SliderItemClick(id, type))
                            ComposeSupport.getKoinInstance(FeedAnalyticsEvent::class.java)
                                .sendEvent(
                                    FeedAnalyticsEvent.FeedEvent.MaterialClickEvent(
                                        "slider",
                                        title,
                                        analyticsKey(type, id) ?: "",
                                        position
                                    )
                                )
                        },
                    )
                    // The bottom spacing appears only under a non-empty news section.
                    Spacer(Modifier.height(AppTheme.dimens.newsBottom))
                }
            }

            // Search blocks are emitted in the iteration order of filterBlocks, each as its own
            // item, and the map key is the type later used to look up that block's data.
            for ((type, params) in state.blocksSettings.filterBlocks) {
                // Only the SEARCH view type produces an item, so a block with any other view type
                // adds nothing to the list.
                when (params.viewType) {
                    BlockViewType.SEARCH ->
                        item { SearchBlock(state, type, params, onAction) }
                }
            }

        }
    }
}

/**
 * Draws one search block: a top spacer, then, if data exists for filterType, a titled materials
 * section followed by a bottom spacer.
 */
@Composable
private fun SearchBlock(
    state: ArticlesState,
    filterType: ArticlesBlockType,
    params: ArticlesBlockParams,
    onAction: (FilterAction) -> Unit,
) {
    // The top spacer comes before the data check, so a block whose data is missing or empty still
    // takes up this vertical space.
    Spacer(Modifier.height(AppTheme.dimens.blockTop))
    val items = state.searchBlocksData[filterType]
    if (!items.isNullOrEmpty()) {
        // The title comes from the block configuration and is used both as the section heading and
        // in the block's analytics events.
        val title = params.title
        MaterialsSectionContent(
            items = items,
            onTypeClick = { type, position ->
                onAction(FilterAction.TypeClick(type))
                ComposeSupport.getKoinInstance(FeedAnalyticsEvent::class.java)
                    .sendEvent(
                        FeedAnalyticsEvent.FeedEvent.MaterialClickEvent(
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
                    // This branch runs only when the block has a tag filter; without one, tapping
                    // the all button sends no action and no analytics.
                    val tagId = tagFilter.tagId
                    // The material falls back to Type.All when the tag filter gives none, and
                    // fromEnum converts it into the form SearchByTag takes.
                    val material = params.tagFilter?.material ?: Type.All
                    // The search uses the tag id wrapped as a ContentBlock.IdBlock together with
                    // the resolved material filter.
                    onAction(
                        FilterAction.SearchByTag(
                            ContentBlock.IdBlock(tagId),
                            fromEnum(material)
                        )
                    )
                    // Unlike the news section's all tap, which reports a feed navigation event,
                    // this tap sends a recipe search-tags event carrying the block title.
                    ComposeSupport.getKoinInstance(RecipeAnalyticsEvent::class.java)
                        .sendEvent(RecipeAnalyticsEvent.RecipeEvent.RecipeSearchTagsEvent(title, "\u0412\u0441\u0435"))
                }
            },
            title = title,
            onMaterialClick = { id, type ->
                onAction(FilterAction.MaterialClick(id, type))
            },
            onMaterialShown = { id, position, _ ->
                onAction(FilterAction.MaterialShown(id, position))
            },
            currentUserId = state.currentUserId,
            onUnblockClick = { authorId, materialId, _ -> onAction(FilterAction.UnblockAuthor(authorId, materialId)) },
            onAuthorClick = { author, position, materialType ->
                onAction(FilterAction.AuthorClick(fromAuthor(author), position, materialType))
            },
            onAuthorActionClick = { author, position, materialType ->
                onAction(FilterAction.AuthorActionClick(author, position, materialType))
            },
            onSliderItemClick = { id, type, position ->
                onAction(FilterAction.SliderItemClick(id, type))
                ComposeSupport.getKoinInstance(FeedAnalyticsEvent::class.java)
                    .sendEvent(
                        FeedAnalyticsEvent.FeedEvent.MaterialClickEvent(
                            "slider",
                            title,
                            analyticsKey(type, id) ?: "",
                            position
                        )
                    )
            },
        )
        // As in the news section, the bottom spacing follows only a section that was actually
        // drawn.
        Spacer(Modifier.height(AppTheme.dimens.blockBottom))
    }
}
