/*
 * Shows a gallery as a full-screen horizontal pager, one zoomable image per page, with a header
 * overlay on top. Each page keeps its own loading, error and retry state, and shows a spinner, the
 * image or a retry panel. A tap anywhere on the pager flips one flag that shows or hides the
 * header. The header and the pager share one HazeState, so the header can blur the pager content
 * behind it on API 31 and up.
 */
package app.nav

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.buttons.OutlinedButton
import app.util2.AppUtils.chooseThemeTheColor as adaptiveColor
import loader.LoaderBody as LoadingIndicator
import app.ui.colors.AppColors as AppPalette
import app.ui.components3.StyledText
import ui2.AppTheme
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import gallery.Gallery
import ru.x5.food.R

/** Full-screen pager over the gallery images; a tap toggles the overlay with caption and back button. */
@Composable
fun ZoomableGalleryView(
    modifier: Modifier = Modifier,
    gallery: Gallery,
    initialPage: Int,
    onPageChanged: (Int) -> Unit,
    onBackClick: () -> Unit,
) {
    val bgColor = adaptiveColor(AppTheme.colors.background, AppTheme.colors.backgroundDark)
    // Blur is only supported from Android 12 on
    val blurEnabled = Build.VERSION.SDK_INT >= 31
    // remember keeps the first HazeState across recompositions, so the next line re-applies the
    // flag on every composition.
    val hazeState = remember { HazeState(blurEnabled) }
    hazeState.blurEnabled = blurEnabled
    Box(modifier = modifier.clip(RectangleShape).fillMaxSize().background(bgColor, RectangleShape)) {
        // The page count lambda reads gallery.items.size; initialPage only seeds the state when it
        // is first created.
        val pagerState = rememberPagerState(initialPage) { gallery.items.size }
        // Starts true, so the header is visible; each tap on the pager flips it.
        var currentPage by remember { mutableStateOf(true) }
        // Report the current item
        LaunchedEffect(pagerState.currentPage) { onPageChanged(pagerState.currentPage) }
        Box(modifier = Modifier.fillMaxSize()) {
            // beyondViewportPageCount = 2 also composes two pages on each side of the visible one,
            // so their images start loading before they are swiped in.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .pointerInput(Unit) { detectTapGestures(onTap = { currentPage = !currentPage }) }
                    .fillMaxSize()
                    .hazeSource(hazeState),
                beyondViewportPageCount = 2
            ) { page ->
                var activeVideo by remember { mutableStateOf(false) }
                // Counts retries; it is passed as errorId, so each retry hands ZoomableImageView a
                // new value, for example 0 before the first retry and 1 after it.
                var dismissed by remember { mutableStateOf(0) }
                var zoomScale by remember { mutableStateOf(false) }
                val item = gallery.items[page]
                Box(modifier = Modifier.fillMaxSize()) {
                    // Each page moves between three states: while loading, activeVideo is true and
                    // the spinner is drawn over the image; on success it is cleared; on error
                    // zoomScale becomes true and the retry panel replaces the image.
                    if (!zoomScale) {
                        ZoomableImageView(
                            imageUrl = item.src,
                            backgroundColor = bgColor,
                            onSuccess = { activeVideo = false },
                            onLoading = { activeVideo = true },
                            onError = {
                                activeVideo = false
                                zoomScale = true
                            },
                            errorId = dismissed
                        )
                        if (activeVideo) {
                            LoadingIndicator(Modifier.align(Alignment.Center))
                        }
                    } else {
                        // Retry bumps dismissed before clearing zoomScale, so the image view comes
                        // back with the new errorId.
                        ErrorContent(Modifier.align(Alignment.Center)) {
                            dismissed = dismissed + 1
                            zoomScale = false
                        }
                    }
                }
            }
            // Overlay with caption, page position and back button
            val item = gallery.items[pagerState.currentPage]
            // The caption uses captionBig and falls back to alt when captionBig is empty; the
            // header follows pagerState.currentPage, not the page being composed.
            PageHeader(
                curItemText = item.captionBig.ifEmpty { item.alt },
                pageIndex = pagerState.currentPage,
                pageCount = gallery.items.size,
                showHeader = currentPage,
                onBackClick = onBackClick,
                blurEffect = hazeState
            )
        }
    }
}

/**
 * Centered error text with a full-width retry button below it; onRetry runs on each click.
 */
@Composable
private fun ErrorContent(modifier: Modifier = Modifier, onRetry: () -> Unit) {
    Column(modifier = modifier.padding(horizontal = 32.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // The testTag values ErrorDescription and ErrorBtn let UI tests find these two nodes.
        StyledText(text = stringResource(R.string.image_error_description), style = AppTheme.typography.body2, color = AppPalette.textSecondary, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp).testTag("ErrorDescription"))
        OutlinedButton(modifier = Modifier.testTag("ErrorBtn").fillMaxWidth(), text = stringResource(R.string.image_error_retry), onClick = onRetry)
    }
}
