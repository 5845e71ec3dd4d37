/*
 * Renders a horizontally paged image gallery from a Markup.MarkupGallery block, with an optional
 * title, captions for the current item, overlaid page dots and a fullscreen entry point.
 * markupGalleryView owns the PagerState. Each change of the current page is reported to FeedEvent3
 * analytics and posted to ResultBus under "current_gallery_page", together with a Gallery model
 * that is remembered once. subscribeToScrollEffect reads that key back from ResultBus and scrolls
 * the pager when the reported Gallery equals this one. The fullscreen button posts the Gallery as
 * a result and then dispatches a ZoomableGallery route.
 */
package app.markup

import app.analytics2.FeedEvent3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.layout.ContentScale
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.ui.button.FullscreenButton
import coil3.compose.AsyncImage
import markup.MarkupGalleryImage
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

import results.ResultBus
import ui2.AppTheme
import app.article.ContentKeys
import app.ui.components3.StyledText

/**
 * Draws a caption document with the caller's config, replacing only the embed, link, text and
 * paragraph settings: links and text take the body typography and accent colour, and paragraphs
 * are indented with spacing 4. Other fields, such as analyticsConfig and the click callbacks, are
 * kept from the caller's config.
 */
@Composable
private fun markupGalleryCaption(
    document: Markup.MarkupDocument,
    config: MarkupConfig,
) {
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

/**
 * Composes the gallery block: title, pager, caption of the current item and page dots. items must
 * not be empty, because the current item is read as items[currentPage], which is items[0] before
 * any swipe.
 */
@Composable
fun Markup.MarkupGallery.markupGalleryView(
    modifier: Modifier = Modifier,
    markupConfig: MarkupConfig,
) {
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight().padding(vertical = 16.dp),
    ) {
        // isBlank also skips a title made only of whitespace.
        if (!title.isBlank()) {
            StyledText(
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                text = title,
                style = AppTheme.typography.title,
            )
        }

        val pagerState = rememberPagerState(initialPage = 0) { items.size }
        // remember has no keys, so the Gallery model is built on first composition and reused for
        // the ResultBus posts, the fullscreen route and the equality check in
        // subscribeToScrollEffect, even if the receiver later changes.
        val galleryInfo = remember { toGalleryModel() }
        // Lets the pager follow pages reported on ResultBus for an equal gallery, including the
        // ones this view posts itself. Those name the page already shown, so scrolling to them
        // leaves the pager where it is.
        subscribeToScrollEffect(pagerState, galleryInfo)

        val item = items[pagerState.currentPage]
        // Both flags read only the current item. With alt "Sea" and no captionBig, both are true
        // and the alt text is shown under the images. With captionBig set, descriptionOnly is
        // false and the caption document is drawn below the pager instead.
        val captionVisible = item.captionBig != null || item.alt.isNotEmpty()
        val descriptionOnly = item.alt.isNotEmpty() && item.captionBig == null
        // Starts at 0 to match initialPage, so the first run of the effect below reports nothing.
        var previousPage by remember { mutableStateOf(0) }
        val feedEventsViewModel = koinInject<FeedEvent3>()

        // Restarts on each change of currentPage. Moving from page 1 to page 3 sends
        // SwipeDirection.RIGHT, and moving from 3 to 0 sends LEFT. Then previousPage is updated
        // and the new page is posted under the key that subscribeToScrollEffect reads.
        LaunchedEffect(pagerState.currentPage) {
            val page = pagerState.currentPage
            if (page != previousPage) {
                val direction =
                    if (page > previousPage) FeedEvent3.SwipeDirection.RIGHT else FeedEvent3.SwipeDirection.LEFT
                feedEventsViewModel.onEvent(
                    FeedEvent3.Event.SwipeGalleryImage(
                        FeedEvent3.AuthorId(markupConfig.analyticsConfig.itemIndex),
                        FeedEvent3.FeedId(ContentKeys.keyFor(markupConfig.analyticsConfig.materialType, markupConfig.analyticsConfig.sectionIndex).orEmpty()),
                        direction,
                        FeedEvent3.GalleryViewType.STANDART,
                        markupConfig.analyticsConfig.analyticsScreen,
                    )
                )
                previousPage = page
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
                        // descriptionOnly comes from the current item, not from pageItem. A
                        // neighbouring page therefore shows its alt text only while the current
                        // item is description-only and that page has alt text of its own.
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
                // Visibility follows the current item, so the caption animates in or out as pages
                // change.
                androidx.compose.animation.AnimatedVisibility(visible = item.captionBig != null) {
                    StyledText(text = "", style = AppTheme.typography.body)
                    val pageDocument = item.captionBig
                    if (pageDocument != null) {
                        markupGalleryCaption(pageDocument, markupConfig)
                    }
                }
                // Adds 16dp below the caption only when the current item has a caption document or a
                // non-empty alt text.
                androidx.compose.animation.AnimatedVisibility(visible = captionVisible) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            // Placed after the Column inside the Box, so the dots are drawn over the pager.
            renderPageIndicator(items.size, pagerState.currentPage)
        }
    }
}

@Composable
private fun renderPageIndicator(pageCount: Int, currentPage: Int) {
    // Zero or one page shows no dots.
    if (pageCount <= 1) {
        return
    }

    // Dots are drawn on top of the pager, below its upper edge
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 193.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        // With the outer 193dp top offset and this 8dp padding, each 8dp dot sits 201dp to 209dp
        // below the top of the pager, which is inside the 225dp-high image of the page.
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
                        .background(if (currentPage == index) AppTheme.colors.accent else AppTheme.colors.inactive),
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
    // Overwritten by every event ResultBus emits with whatever its arguments hold under
    // "current_gallery_page". The unchecked cast accepts null, and a value of another type throws.
    var currentPage by remember { mutableStateOf<GalleryWithPage?>(null) }
    // Keyed on Unit, so collection starts once and runs until this composable leaves the
    // composition.
    LaunchedEffect(Unit) {
        ResultBus.events().collect { entry ->
            currentPage = entry.arguments.get("current_gallery_page") as GalleryWithPage?
        }
    }

    // Remembers the page last taken for this gallery, starting at 0.
    var lastPage by remember { mutableStateOf(0) }
    // Take the reported page only when it belongs to this gallery, otherwise keep the last one
    val targetPage =
        remember(currentPage) {
            // Example: a report of page 3 for an equal gallery gives targetPage 3 and lastPage 3.
            // A later report for another gallery, or a null value, keeps targetPage at 3, because
            // lastPage is written inside the remember calculation and serves as the fallback.
            if (currentPage?.gallery == gallery) {
                lastPage = currentPage?.currentPage ?: 0
                currentPage?.currentPage ?: 0
            } else {
                lastPage
            }
        }
    // Runs once with 0 on first composition, then again only when targetPage takes a new value.
    LaunchedEffect(targetPage) {
        pagerState.scrollToPage(targetPage)
    }
}

/**
 * One pager page: the image, with a fullscreen button that opens the whole gallery at this page
 * unless the image is a marketing one, and the alt text below it when the current item has only
 * that as its description.
 */
@Composable
private fun markupGalleryPage(
    item: MarkupGalleryImage,
    modifier: Modifier,
    descriptionOnly: Boolean,
    gallery: Gallery,
    page: Int,
    config: MarkupConfig,
    hasSeveralPages: Boolean,
) {
    // Fixed 225dp height. ContentScale.Crop fills it and cuts off whatever part of the image does
    // not fit.
    Box(modifier.height(225.dp)) {
        // A tap on the image only reports the URL, as in the single image block.
        AsyncImage(
            modifier = Modifier.fillMaxSize().clickable { config.onImageMarketingClick.invoke(item.src) },
            model = item.src,
            contentDescription = item.alt,
            contentScale = ContentScale.Crop,
        )
        // Marketing images get no fullscreen button, so a tap on them only reaches
        // onImageMarketingClick.
        if (!item.isMarketing) {
            FullscreenButton(
                modifier = Modifier.align(Alignment.TopEnd).padding(top = 12.dp, end = 12.dp),
                onClick = { openZoomableGallery(gallery, page, config) },
            )
        }
    }
    // descriptionOnly already implies alt text on the current item. Checking item.alt again covers
    // this page's own image, which may differ.
    if (descriptionOnly && item.alt.isNotEmpty()) {
        StyledText(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp),
            text = item.alt,
            style = AppTheme.typography.caption,
        )
    }
}

// The zoomable gallery gets the gallery itself as the "gallery" result and the page in its route.
private fun openZoomableGallery(gallery: Gallery, page: Int, config: MarkupConfig) {
    // itemIndex, sectionIndex, materialType, the screen name and eventLocation are copied from
    // analyticsConfig into the route, with itemIndex passed as authorId and sectionIndex as
    // materialId.
    val analytics = config.analyticsConfig
    // Posted before sendRoute, so the gallery is already on ResultBus when the route is
    // dispatched.
    ResultBus.send("gallery", gallery)
    NavDispatcher.sendRoute(
        Route.ZoomableGallery.buildPath(
            galleryPage = page,
            authorId = analytics.itemIndex,
            materialId = analytics.sectionIndex,
            materialType = analytics.materialType,
            screenName = analytics.analyticsScreen.screenName,
            eventLocation = analytics.eventLocation,
        )
    )
}
