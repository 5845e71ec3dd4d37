package app.markup

import app.analytics2.FeedEvent3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.markup.config.EmbedEvmeVioViewConfig
import app.markup.config.MarkupConfig
import app.markup.config.MarkupLinkViewConfig
import app.markup.config.MarkupTextViewConfig
import app.markup.config.ParagraphViewConfig

import gallery.Gallery
import gallery.GalleryWithPage

import markup.Markup

import org.koin.compose.koinInject

import palette.Palette
import results.ResultBus
import ui2.AppTheme
import tracking.trackGallerySwipe
import uikit.ButtonText

@Composable
private fun markupGalleryCaption(
    document: Markup.MarkupDocument,
    config: MarkupConfig,
) {
    // The caption is drawn with body text styles, no embedded video config, and indented
    // paragraphs with spacing 4.
    document.render(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        config.copy(
            embedEvmeVioViewConfig = EmbedEvmeVioViewConfig(null),
            markupLinkViewConfig =
                MarkupLinkViewConfig(
                    AppTheme.typography.body,
                    Color.Unspecified,
                    AppTheme.colors.accent,
                ),
            markupTextViewConfig =
                MarkupTextViewConfig(
                    Color.Unspecified,
                    FontStyle.Normal,
                    FontWeight.Normal,
                    AppTheme.typography.body.fontSize,
                    AppTheme.typography.body.lineHeight,
                    AppTheme.typography.body,
                    AppTheme.colors.accent,
                ),
            paragraphViewConfig = ParagraphViewConfig(spacing = 4f, indented = true),
        ),
    )
}

@Composable
fun Markup.MarkupGallery.markupGalleryView(
    modifier: Modifier = Modifier,
    markupConfig: MarkupConfig,
) {
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight().padding(vertical = 16.dp),
    ) {
        // A title that is empty or only whitespace gets no header.
        if (!title.isBlank()) {
            ButtonText(
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                text = title,
                style = AppTheme.typography.title,
            )
        }

        // The page count is read from items.size, so the pager follows changes to the list.
        val pagerState = rememberPagerState(initialPage = 0) { items.size }
        // With no keys, remember keeps the first gallery for the life of this composition. Events
        // are matched against that value.
        val galleryInfo = remember { gallery }
        subscribeToScrollEffect(pagerState, galleryInfo)

        // The caption follows currentPage, not the page being drawn, so it changes only once the
        // pager settles on a new current page.
        val item = items[pagerState.currentPage]
        val captionVisible = item?.document != null || !item?.description.isNullOrEmpty()
        val descriptionOnly = !item.description.isNullOrEmpty() && item.document == null
        var previousPage by remember { mutableStateOf(0) }
        val feedEventsViewModel = koinInject<FeedEvent3>()

        LaunchedEffect(pagerState.currentPage) {
            val page = pagerState.currentPage
            // previousPage starts at 0, like initialPage, so the first composition tracks nothing.
            // A jump over several pages is tracked as one swipe in its direction.
            if (page != previousPage) {
                val direction =
                    if (page > previousPage) FeedEvent3.Direction.RIGHT else FeedEvent3.Direction.LEFT
                trackGallerySwipe(
                    feedEventsViewModel,
                    markupConfig.analyticsParams.screenName,
                    markupConfig.analyticsParams.section,
                    markupConfig.analyticsParams.materialId,
                    markupConfig.analyticsParams.material.title,
                    direction,
                )
                previousPage = page
                // Every gallery view listens on this key, and views whose gallery equals this one
                // scroll their pager to the sent page.
                ResultBus.send("current_gallery_page", GalleryWithPage(galleryInfo, page))
            }
        }

        Box {
            Column {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth(),
                    pageSpacing = 16.dp,
                ) { page ->
                    val pageItem = items[page]
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // descriptionOnly comes from the current item and is passed unchanged to
                        // every page.
                        markupGalleryPage(
                            pageItem,
                            Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)),
                            descriptionOnly,
                            galleryInfo,
                            page,
                            markupConfig,
                            items.size > 1,
                        )
                    }
                }
                androidx.compose.animation.AnimatedVisibility(visible = item.document != null) {
                    ButtonText(text = "", style = AppTheme.typography.body)
                    val pageDocument = item.document
                    if (pageDocument != null) {
                        markupGalleryCaption(pageDocument, markupConfig)
                    }
                }
                // Adds 16dp below the caption only when the current item has a document or a
                // non-empty description.
                androidx.compose.animation.AnimatedVisibility(visible = captionVisible) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            // Placed after the Column in the Box, so the dots are drawn over the pager.
            renderPageIndicator(items.size, pagerState.currentPage)
        }
    }
}

@Composable
private fun renderPageIndicator(pageCount: Int, currentPage: Int) {
    // With zero or one page, no dots are drawn.
    if (pageCount <= 1) {
        return
    }

    // Dots are drawn on top of the pager, below its upper edge
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 193.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            (0 until pageCount).forEachIndexed { index, _ ->
                Box(
                    Modifier
                        .padding(horizontal = 4.dp)
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(if (currentPage == index) Palette.accent else Palette.inactive),
                )
            }
        }
    }
}

@Composable
private fun subscribeToScrollEffect(
    pagerState: PagerState,
    gallery: Gallery,
) {
    var currentPage by remember { mutableStateOf<GalleryWithPage?>(null) }
    // Runs for the whole time this view is shown. An entry without the key yields null, which
    // never matches a gallery.
    LaunchedEffect(Unit) {
        ResultBus.events().collect { entry ->
            currentPage = entry.arguments.get("current_gallery_page") as GalleryWithPage?
        }
    }

    var lastPage by remember { mutableStateOf(0) }
    // Take the reported page only when it belongs to this gallery, otherwise keep the last one
    val targetPage =
        remember(currentPage) {
            // Events for other galleries leave targetPage at lastPage, so the scroll effect below
            // does not fire again for them.
            if (currentPage?.gallery == gallery) {
                lastPage = currentPage?.page ?: 0
                currentPage?.page ?: 0
            } else {
                lastPage
            }
        }
    LaunchedEffect(targetPage) {
        pagerState.scrollToPage(targetPage)
    }
}
