/*
 * Draws one loaded article as a single vertical scroll of cover, headings, body, tags, author,
 * rating, comments and read-more, with the reading-progress bar laid over the top. Every child
 * block reports through one path: send wraps each ArticleEvent in an ArticleViewAction and passes
 * it to the event callback, while a few buttons build ArticleViewAction values directly. The
 * scroll state and header tracker come from TableOfContentsStore, looked up inside
 * ComponentRegistry and keyed by tab and article id. MarkupConfig carries the click handlers, the
 * analytics context and that tracker into the subtitle and body renderers.
 */
package app.article3

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import analytics.ClickLocation
import analyticsevents.AnalyticsEvent2
import app.analytics2.FeedEvent3
import app.article.ContentType
import app.article2.ArticleState
import app.markup.config.AnalyticsConfig
import app.markup.config.EmbedEvmeVioViewConfig
import app.markup.config.HeaderPositionsTracker
import app.markup.config.MarkupConfig
import app.materials4.ArticleMaterialType
import app.screens.AnalyticsLocation
import app.screens.Screen
import app.ui.card.SocialButtons
import app.author.toAuthorDto
import app.materials.ui.MaterialAuthor
import app.materials.ui.MaterialsSection
import app.readmore.ReadMoreMaterial
import app.ui.components3.StyledText
import chips.LabelChip
import coil3.compose.AsyncImage
import ru.x5.feature_article.mvi.ArticleEvent
import testing.withTestTag
import ui2.AppTheme

/**
 * The article itself (ArticleView's content once loaded): cover (with the advertisers, the video's
 * button and the caption), title, the rating line (opens the rating sheet), subtitle, body, tags,
 * author (with the follow button and the tooltip), the favourite/comments/share buttons, the
 * rating block, the registration block, the comments (with the remove dialog) and the read-more
 * row, in one scrolling column, under the reading progress while the config shows it. The column scrolls
 * with the tab's scroll state of this article and the body's headers report their positions to
 * the tab's tracker (TableOfContentsStore), which is what the table-of-contents sheet scrolls and
 * reads; so nothing is drawn until the tab is known. The article list state and the draft flag of
 * the view play no part here.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun TableOfContentsList(
    state: ArticleState,
    isMyDraft: Boolean,
    listState: LazyListState,
    event: (ArticleViewAction) -> Unit,
) {
    // Both holders are remembered per article id, so opening another article drops the previous
    // article's scroll state and header tracker, and the new ones start as null.
    val scrollState = remember(state.articleId) { mutableStateOf<ScrollState?>(null) }
    val headerPositions = remember(state.articleId) { mutableStateOf<HeaderPositionsTracker?>(null) }
    // The effect runs again only when the article id changes. It fills both holders from
    // TableOfContentsStore inside the tab component that ComponentRegistry supplies, and writing
    // these state values triggers a recomposition.
    LaunchedEffect(state.articleId) {
        ComponentRegistry.withComponent { tab ->
            scrollState.value = TableOfContentsStore.getOrCreateScrollState(tab, state.articleId)
            headerPositions.value = TableOfContentsStore.getOrCreateTracker(tab, state.articleId)
        }
    }
    // While the scroll state is still null, the function returns before drawing anything. This is
    // why a first frame may be empty until the effect has run.
    val scroll = scrollState.value ?: return
    // Child blocks get this single adapter, so every ArticleEvent reaches the screen wrapped in an
    // ArticleViewAction.
    val send: (ArticleEvent) -> Unit = { event(ArticleViewAction(it)) }
    val materialType = remember(state.articleId) { ArticleMaterialType(state.articleId) }
    // The config is rebuilt on every recomposition. When the article has no author, the analytics
    // author id falls back to 0, and the tracker is passed exactly as the holder currently stands.
    val markupConfig = MarkupConfig(
        embedEvmeVioViewConfig = EmbedEvmeVioViewConfig(materialType),
        onFoodruEmbedClicked = { send(ArticleEvent.MaterialClick(it)) },
        onMaterialMarketingClick = { id, type -> send(ArticleEvent.ItemSelected(id, type)) },
        onImageMarketingClick = { url -> send(ArticleEvent.UrlClick(url)) },
        analyticsConfig = AnalyticsConfig(
            state.author?.id ?: 0,
            state.articleId,
            ContentType.ARTICLE.value,
            Screen.ARTICLE,
            FeedEvent3.EventLocation.CONTENT.value,
        ),
        headerPositionsTracker = headerPositions.value,
    )

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().verticalScroll(scroll).withTestTag("ArticleContent")) {
            // The cover is drawn only when both imageCover and its url are non-null. It is cropped
            // to a 4:3 box, so a 360dp width gives a height of 270dp, and tapping it sends that
            // same url as a UrlClick.
            state.imageCover?.url?.let { url ->
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().aspectRatio(4f / 3f)
                        .clickable { send(ArticleEvent.UrlClick(url)) },
                )
            }
            ArticleCoverExtras(state, markupConfig, send)
            // Only the title, rating, social and subtitle part sits in this 16dp-padded column.
            // The body below applies its own padding.
            Column(Modifier.padding(horizontal = 16.dp)) {
                Spacer(Modifier.height(16.dp))
                state.title?.let {
                    StyledText(modifier = Modifier.withTestTag("ArticleTitle"), text = it, style = AppTheme.typography.headline)
                }
                state.optionalTitle?.let {
                    StyledText(text = it, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
                }
                Spacer(Modifier.height(8.dp))
                ArticleRatingLine(state, send)
                Spacer(Modifier.height(16.dp))
                // The share button sends only when state.url is non-null; otherwise tapping it
                // does nothing. Favourite and comments are sent as direct ArticleViewActions
                // tagged UNDER_TITLE.
                SocialButtons(
                    isFavorite = state.isFavorite,
                    showComments = state.isCommentsEnabled,
                    favoriteCount = state.totalFavorite,
                    commentsCount = state.totalComments,
                    onFavouriteClicked = {
                        event(ArticleViewAction.ToggleFavorite(AnalyticsLocation.UNDER_TITLE, ClickLocation.UNDER_TITLE))
                    },
                    onCommentsClicked = { event(ArticleViewAction.OpenComments(AnalyticsEvent2.Location.UNDER_TITLE)) },
                    onShareClicked = { state.url?.let { send(ArticleEvent.UrlLocationClick(it, ClickLocation.UNDER_TITLE)) } },
                )
                Spacer(Modifier.height(16.dp))
                // The trailing spacer belongs to the subtitle, so an article without one gets no
                // extra gap.
                state.subtitle?.let {
                    it.render(Modifier.withTestTag("ArticleSubtitle"), markupConfig)
                    Spacer(Modifier.height(16.dp))
                }
            }
            // The body gets the same markupConfig as the subtitle, so its headers report to the
            // same tracker that the table of contents reads.
            state.content?.render(Modifier.padding(horizontal = 16.dp), markupConfig)
            // With no tags, both the tag row and its leading spacer are skipped.
            if (state.tags.isNotEmpty()) {
                Spacer(Modifier.height(16.dp))
                FlowRow(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    state.tags.forEach { tag ->
                        LabelChip(Modifier.clickable { event(ArticleViewAction.SearchTag(tag)) }, tag.title)
                    }
                }
            }
            // The author block, its follow button and its tooltip appear only when the article has
            // an author. The follow state passed here is always false.
            state.author?.let { author ->
                val authorDto = author.toAuthorDto()
                Spacer(Modifier.height(24.dp))
                MaterialAuthor(
                    author = authorDto,
                    currentUserId = state.currentUserId,
                    isFollow = false,
                    onSubscribeClick = { send(ArticleEvent.OnSubscribeClick(authorDto, null, null)) },
                    onAuthorClick = { event(ArticleViewAction.OpenAuthor(author.id)) },
                )
                ArticleAuthorTooltip(state, send)
            }
            ArticleRatingBlock(state, send)
            ArticleRegistrationBlock(state, send)
            ArticleCommentsBlock(state, send)
            val readMore = state.readMoreState
            // The read-more section and its 32dp gap appear only when there are materials. The
            // title falls back to empty text when it is absent.
            if (readMore.materials.isNotEmpty()) {
                Spacer(Modifier.height(32.dp))
                MaterialsSection(
                    materials = readMore.materials,
                    onMaterialClicked = { type, index ->
                        send(ArticleEvent.MaterialClick(type))
                        ContentType.entries.firstOrNull { it.value == type.trackingName }?.let {
                            send(ArticleEvent.ReadMoreClick(ReadMoreMaterial.TypeModelMaterial(it, type.id, index)))
                        }
                    },
                    onAllClicked = { send(ArticleEvent.ReadMoreClick(ReadMoreMaterial.PlaceholderMaterial)) },
                    title = readMore.title.orEmpty(),
                    onMarketingClick = { id, type -> send(ArticleEvent.ReadMoreClick(ReadMoreMaterial.TypeMaterial(id, type))) },
                    onUnblockClick = { authorId, materialId, type ->
                        send(ArticleEvent.ReadMoreClick(ReadMoreMaterial.ContentMaterial(authorId, materialId, type)))
                    },
                    highlight = null,
                    onSubscribeClick = { author, id, type -> send(ArticleEvent.OnSubscribeClick(author, id, type)) },
                    onAuthorClick = { author, id, type -> send(ArticleEvent.OnAuthorClick(author.id, id, type)) },
                    onVideoCoverClick = { id, type, _ -> send(ArticleEvent.ItemTypeChanged(id, type)) },
                )
            }
            // This 32dp spacer ends the scroll, after every optional block.
            Spacer(Modifier.height(32.dp))
        }
        // The progress bar is declared after the Column inside the Box, so it draws above the
        // content at the top centre and follows the same scroll state.
        ArticleReadingProgress(state, scroll, Modifier.align(Alignment.TopCenter))
    }
    // The remove dialog sits outside the Box, so it does not scroll with the article.
    ArticleCommentRemoveDialog(state, send)
}
