/*
 * Renders an embedded video inside article-like material, choosing a vertical or horizontal layout
 * from the orientation derived from its source. The entry function maps the material type to a
 * Screen value and a content key, then passes them with the source and caption to one of two
 * private bodies. Each body measures its available width, derives the player height from a theme
 * ratio, and wraps VideoPlayer in movable content. It registers that content with the injected
 * VideoAnalyticsHolder and unregisters it on disposal. While the holder's screen state equals this
 * video's identifier, the body draws nothing in place.
 */
package app.markup

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.materials4.MaterialType
import app.screens.Screen
import app.ui.components3.StyledText
import ui2.AppTheme
import app.article.ContentKeys
import app.article.ContentType
import app.materials4.ArticleMaterialType
import app.materials4.NewsMaterialType
import app.materials4.ProductMaterialType
import app.materials4.RecipeMaterialType
import app.video.Orientation
import app.video.VideoAnalyticsHolder
import app.video.VideoIdentifier
import app.video.VideoPlacement
import app.video.VideoPlayer
import app.video.videoOrientation
import org.koin.compose.koinInject

@Composable
fun renderEmbedEvmeVio(
    videoId: String,
    src: String,
    screen: MaterialType?,
    title: String? = null,
) {
    // Passed only to the horizontal body, which needs it to change the activity's requested
    // orientation.
    var context = LocalContext.current
    // rememberSaveable keeps the orientation across recreation, so the layout branch stays fixed
    // for this call site.
    val orientation = rememberSaveable { videoOrientation(src) }
    // Remembered without keys, so the Screen chosen on first composition stays even if a different
    // screen is passed later; anything outside the four material types, including null, maps to
    // Screen.EMPTY.
    val screenName = remember {
        when (screen) {
            is RecipeMaterialType -> Screen.RECIPE
            is ArticleMaterialType -> Screen.ARTICLE
            is NewsMaterialType -> Screen.NEWS
            is ProductMaterialType -> Screen.PRODUCT
            else -> Screen.EMPTY
        }
    }
    // Uses the same type mapping to build a content key from the material's id; other or null
    // material gives an empty string.
    val remoteScreenId = remember {
        when (screen) {
            is RecipeMaterialType -> ContentKeys.keyFor(ContentType.RECIPE, screen.id)
            is ArticleMaterialType -> ContentKeys.keyFor(ContentType.ARTICLE, screen.id)
            is NewsMaterialType -> ContentKeys.keyFor(ContentType.NEWS, screen.id)
            is ProductMaterialType -> ContentKeys.keyFor(ContentType.PRODUCT, screen.id)
            else -> ""
        }
    }

    when (orientation) {
        Orientation.VERTICAL -> renderVerticalVideoBody(videoId, screenName, remoteScreenId, src, title)
        Orientation.HORIZONTAL -> renderHorizontalVideoBody(context, videoId, screenName, remoteScreenId, src, title)
    }
}

/**
 * Horizontal layout where the width is re-read whenever it changes and fullscreen toggles rotate
 * the activity; the context must be an Activity, or the cast in the fullscreen callback throws.
 */
@Composable
private fun renderHorizontalVideoBody(
    context: Context,
    id: String,
    screen: Screen,
    screenId: String,
    videoSrc: String,
    title: String?,
) {
    // Sizes start at 0, meaning not yet measured; saving them lets the player appear at once after
    // recreation instead of waiting for a new measurement.
    var actualWidth by rememberSaveable { mutableStateOf(0) }
    var actualHeight by rememberSaveable { mutableStateOf(0) }
    // Landscape while the player is in fullscreen, portrait otherwise
    val onFullscreenChange = remember {
        { fullscreen: Boolean ->
            (context as Activity).requestedOrientation = if (fullscreen) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }
    // Height follows width on every recomposition; for example, a width of 1080 px with a ratio of
    // 0.5 gives 540 px, and toInt drops any fraction.
    if (actualWidth != 0) {
        actualHeight = (actualWidth * AppTheme.dimens.horizontalVideoRatio).toInt()
    }
    val videoAnalyticsHolder = koinInject<VideoAnalyticsHolder>()
    // Collecting the holder's screen state recomposes this body whenever it changes, which drives
    // the visibility check below.
    val videoState by videoAnalyticsHolder.getScreenState().collectAsState()
    // Remembered once, so both effects keyed on it run a single time per entry into composition.
    val videoIdentifier = remember { VideoIdentifier(id, VideoPlacement.EMBED) }
    // Wrapped as movable content so the same instance handed to the holder keeps its state if it
    // is composed at another place.
    val player = remember {
        movableContentOf {
            VideoPlayer(id, screen, screenId, VideoPlacement.EMBED, videoSrc, onFullscreenChange = onFullscreenChange)
        }
    }
    // Registers the player with the holder after composition; the matching removal happens in the
    // dispose result below when this body leaves composition.
    LaunchedEffect(videoIdentifier) {
        videoAnalyticsHolder.putContent(videoIdentifier, player)
    }
    DisposableEffect(videoIdentifier) {
        EmbedReleaseEffect(videoAnalyticsHolder, videoIdentifier)
    }
    // Nothing is drawn here while the holder's current video is this one
    if (videoState != videoIdentifier) {
        Column(
            Modifier.fillMaxWidth().onGloballyPositioned {
                // Tracks every width change, so rotation or resizing re-derives the height;
                // writing state only on a change avoids needless recomposition.
                if (actualWidth == 0 || actualWidth != it.size.width) {
                    actualWidth = it.size.width
                }
            }
        ) {
            Column {
                // Both sizes must be known before the player and caption are placed, so nothing
                // shows until the first layout pass reports a width.
                if (actualHeight != 0 && actualWidth != 0) {
                    Box(Modifier.fillMaxWidth().height(with(LocalDensity.current) { actualHeight.toDp() })) {
                        player()
                    }
                    if (title != null) {
                        Spacer(Modifier.height(16.dp))
                        StyledText(Modifier.padding(horizontal = 16.dp), title, AppTheme.typography.caption)
                        Spacer(Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}

/**
 * Vertical layout where the width is captured once inside 48 dp side padding and a clipped medium
 * shape, and the height comes from the vertical ratio.
 */
@Composable
private fun renderVerticalVideoBody(
    id: String,
    screen: Screen,
    screenId: String,
    videoSrc: String,
    title: String?,
) {
    var actualWidth by rememberSaveable { mutableStateOf(0) }
    var actualHeight by rememberSaveable { mutableStateOf(0) }
    if (actualWidth != 0) {
        // Same derivation as the horizontal body, using the vertical ratio instead.
        actualHeight = (actualWidth * AppTheme.dimens.verticalVideoRatio).toInt()
    }
    val videoAnalyticsHolder = koinInject<VideoAnalyticsHolder>()
    val videoState by videoAnalyticsHolder.getScreenState().collectAsState()
    val videoIdentifier = remember { VideoIdentifier(id, VideoPlacement.EMBED) }
    val player = remember {
        movableContentOf {
            VideoPlayer(id, screen, screenId, VideoPlacement.EMBED, videoSrc)
        }
    }
    LaunchedEffect(videoIdentifier) {
        videoAnalyticsHolder.putContent(videoIdentifier, player)
    }
    DisposableEffect(videoIdentifier) {
        // Same cleanup as the horizontal body, done through a separately named result class with
        // identical behaviour.
        EmbedDisposeEffect(videoAnalyticsHolder, videoIdentifier)
    }
    // Nothing is drawn here while the holder's current video is this one
    if (videoState != videoIdentifier) {
        Column(Modifier.fillMaxWidth().wrapContentHeight()) {
            Column {
                Spacer(Modifier.height(16.dp))
                Box(
                    Modifier.fillMaxWidth()
                        .padding(horizontal = 48.dp)
                        .clip(AppTheme.shapes.medium)
                        .onGloballyPositioned {
                            // Only the first measurement is kept; later width changes do not
                            // resize the player.
                            if (actualWidth == 0) {
                                actualWidth = it.size.width
                            }
                        }
                ) {
                    // Wait for the first measurement before showing the player
                    if (actualHeight == 0 || actualWidth == 0) return@Column
                    Box(Modifier.fillMaxWidth().height(with(LocalDensity.current) { actualHeight.toDp() })) {
                        player()
                    }
                }
                // Returning from the Column lambda above also skips this caption and the trailing
                // spacer until a width has been measured.
                if (title != null) {
                    Spacer(Modifier.height(16.dp))
                    StyledText(Modifier.padding(horizontal = 16.dp), title, AppTheme.typography.caption)
                }
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
