/*
 * Draws a loaded news item as one vertically scrolling column and turns every tap into a callback.
 * Most taps become NewsEvents through event. The read-more section's list, "all", marketing and
 * unblock taps go to onAction instead. One NewsMaterialType, remembered per newsId, is shared by
 * the header and the body markup's embed config. The comment dialogs are emitted after the column,
 * outside the scrolling layout.
 */
package news.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import analytics.ClickLocation
import analyticsevents.AnalyticsEvent2
import app.analytics2.FeedEvent3
import app.article.ContentType
import app.markup.config.AnalyticsConfig
import app.markup.config.EmbedEvmeVioViewConfig
import app.markup.config.MarkupConfig
import app.materials.ui.MaterialsSection
import app.materials4.NewsMaterialType
import app.screens.AnalyticsLocation
import app.screens.Screen
import chips.LabelChip
import material.NewsState
import ru.x5.feature_news.mvi.NewsAction
import ru.x5.feature_news.mvi.NewsEvent
import testing.withTestTag

/**
 * The loaded news item (NewsView's content): cover, title, rating, the favourite/share/comments
 * buttons and the subtitle (RenderNews), then the text, the tags, the rating block, the comments,
 * the registration block and the read-more block, in one scrolling column, with the comment
 * dialogs. Taps go out as NewsEvents (NewsEvent.dispatch); the read-more block's taps go
 * to the store as its NewsActions (onAction). isFavoriteShared plays no part here.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun NewsContent(
    state: NewsState,
    isFavoriteShared: Boolean,
    event: (NewsEvent) -> Unit,
    onAction: (NewsAction) -> Unit,
) {
    // Keyed on newsId, so the same object survives recompositions and is rebuilt only when another
    // news item is shown; the header and the embed config below get one instance.
    val materialType = remember(state.newsId) { NewsMaterialType(state.newsId) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).withTestTag("NewsContent")) {
        // Share fires only when the state has a url; with url null the tap does nothing. The
        // rating tap sends the newsId read at click time.
        RenderNews(
            state = state,
            onMaterialTypeClick = { event(NewsEvent.MaterialClick(it)) },
            onImageMarketingClick = { url -> event(NewsEvent.ImageClick(url)) },
            onMaterialMarketingClick = { id, type -> event(NewsEvent.NewsTypeClick(id, type)) },
            onLikeClick = {
                event(NewsEvent.FavoriteClick(ClickLocation.UNDER_TITLE, AnalyticsLocation.UNDER_TITLE))
            },
            onShareClick = { state.url?.let { event(NewsEvent.ShareClick(it, ClickLocation.UNDER_TITLE)) } },
            onCommentClick = { event(NewsEvent.CommentsClick(AnalyticsEvent2.Location.UNDER_TITLE)) },
            onRatingClick = { event(NewsEvent.RateBottomClick(state.newsId)) },
            materialType = materialType,
        )
        // Nothing is drawn when content is null. Embed taps reuse the header's MaterialClick,
        // NewsTypeClick and ImageClick events. Analytics from the body are tagged with this
        // newsId, the NEWS content type and screen, and the CONTENT location.
        state.content?.render(
            Modifier.padding(horizontal = 16.dp),
            MarkupConfig(
                embedEvmeVioViewConfig = EmbedEvmeVioViewConfig(materialType),
                onFoodruEmbedClicked = { event(NewsEvent.MaterialClick(it)) },
                onMaterialMarketingClick = { id, type -> event(NewsEvent.NewsTypeClick(id, type)) },
                onImageMarketingClick = { url -> event(NewsEvent.ImageClick(url)) },
                analyticsConfig = AnalyticsConfig(
                    0,
                    state.newsId,
                    ContentType.NEWS.value,
                    Screen.NEWS,
                    FeedEvent3.EventLocation.CONTENT.value,
                ),
            ),
        )
        // The tag row and its 16dp spacer appear only when there are tags, so an empty list leaves
        // no gap.
        if (state.tags.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))
            FlowRow(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each chip sends its own tag in TagClick. The FlowRow wraps chips onto new lines
                // with 8dp gaps both ways.
                state.tags.forEach { tag ->
                    LabelChip(Modifier.clickable { event(NewsEvent.TagClick(tag)) }, tag.title)
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        // Each block decides itself whether to draw: the comments and registration blocks return
        // early when their state flags are off.
        NewsRatingBlock(state, event)
        NewsCommentsBlock(state, event)
        NewsRegistrationBlock(state, event)
        val readMore = state.readMoreState
        // The section and its 32dp spacer are skipped when read-more has no materials; a null
        // title becomes an empty string.
        if (readMore.materials.isNotEmpty()) {
            Spacer(Modifier.height(32.dp))
            MaterialsSection(
                materials = readMore.materials,
                onMaterialClicked = { type, _ ->
                    ContentType.entries.firstOrNull { it.value == type.trackingName }?.let {
                        // A material whose trackingName equals some ContentType value goes to the
                        // store as ClickMaterialReadMore, for example ContentType.NEWS with the
                        // material's id. When no ContentType matches, firstOrNull gives null and
                        // the tap falls back to MaterialClick.
                        onAction(NewsAction.ReadMoreAction.ClickMaterialReadMore(it, type.id))
                    } ?: event(NewsEvent.MaterialClick(type))
                },
                onAllClicked = { onAction(NewsAction.ReadMoreAction.ClickReadMore) },
                title = readMore.title.orEmpty(),
                onMarketingClick = { id, type -> onAction(NewsAction.MarketingClick(id, type)) },
                onUnblockClick = { authorId, _, _ -> onAction(NewsAction.UnblockClick(authorId)) },
                highlight = null,
                onSubscribeClick = { author, id, type -> event(NewsEvent.AuthorSubscribe(author, id, type)) },
                onAuthorClick = { author, id, type -> event(NewsEvent.AuthorClick(author, id, type)) },
                onVideoCoverClick = { id, type, _ -> event(NewsEvent.TypeSelected(id, type)) },
            )
        }
        Spacer(Modifier.height(32.dp))
    }
    // Driven only by state: the removal dialog shows while commentToRemove is set, and the
    // snackbar effect runs when blockCommentError changes.
    NewsCommentDialogs(state, event, onAction)
}
