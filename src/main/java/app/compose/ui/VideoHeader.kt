/*
 * Puts a cover video player in a material header and lends that player to a shared analytics
 * holder. The player is wrapped in movable content and registered with the holder under a
 * cover-placement identifier while this header is in composition. The holder's screen state
 * decides where the player appears: when it equals this identifier, the header draws nothing.
 * Header height is the screen width times an orientation ratio. Fullscreen toggles change the
 * activity's requested orientation, but only for horizontal videos.
 */
package app.compose.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalConfiguration
import app.materials4.ArticleMaterialType
import app.materials4.MaterialType
import app.materials4.NewsMaterialType
import app.materials4.ProductMaterialType
import app.materials4.RecipeMaterialType
import app.screens.Screen
import app.video.Orientation
import app.video.VideoAnalyticsHolder
import app.video.VideoIdentifier
import app.video.VideoPlacement
import app.video.VideoPlayer
import org.koin.compose.koinInject
import testing.withTestTag
import app.article.ContentKeys
import app.article.ContentType

/**
 * Height-to-width ratio for horizontal videos, for example 360 dp of width gives a 202.5 dp
 * header.
 */
private val HEADER_RATIO_HORIZONTAL = 0.5625F
/**
 * Vertical videos get a header taller than wide, for example 360 dp of width gives 450 dp.
 */
private val HEADER_RATIO_VERTICAL = 1.25F

@Composable
fun VideoHeader(
    modifier: Modifier,
    videoId: String,
    orientation: Orientation,
    materialType: MaterialType,
    src: String
) {

    val videoAnalyticsHolder = koinInject<VideoAnalyticsHolder>()
    // Collected as state, so each change in the holder's screen state recomposes this header and
    // can show or hide the player below.
    val anchorPosition = videoAnalyticsHolder.getScreenState().collectAsState().value
    // Serves both as the registration key in the holder and as the key of the disposable effect
    // below.
    val videoIdentifier = remember { VideoIdentifier(videoId, VideoPlacement.COVER) }
    val context = LocalContext.current
    val onFullscreenChange = remember {
        { isLandscape: Boolean -> applyOrientation(orientation, context, isLandscape) }
    }
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Remembered without keys, so the width read at first composition is kept, and headerHeight
    // derived from it stays fixed across recompositions.
    val screenWidth = remember { configuration.screenWidthDp.dp }
    // Header height follows the window width scaled by the video orientation
    val headerHeight = remember {
        screenWidth * when (orientation) {
            Orientation.HORIZONTAL -> HEADER_RATIO_HORIZONTAL
            Orientation.VERTICAL -> HEADER_RATIO_VERTICAL
        }
    }
    val videoScreen = remember {
        // The when has no else branch, so it compiles only while these four subtypes cover every
        // MaterialType.
        when (materialType) {
            is RecipeMaterialType -> Screen.RECIPE
            is ArticleMaterialType -> Screen.ARTICLE
            is NewsMaterialType -> Screen.NEWS
            is ProductMaterialType -> Screen.PRODUCT
        }
    }
    val materialTypeDimension = remember {
        when (materialType) {
            is RecipeMaterialType -> ContentKeys.keyFor(ContentType.RECIPE, materialType.id)
            is ArticleMaterialType -> ContentKeys.keyFor(ContentType.ARTICLE, materialType.id)
            is NewsMaterialType -> ContentKeys.keyFor(ContentType.NEWS, materialType.id)
            is ProductMaterialType -> ContentKeys.keyFor(ContentType.PRODUCT, materialType.id)
        }
    }
    val content = remember {
        // Movable content lets the holder place this same player at another call site and keep its
        // state instead of creating a new one.
        movableContentOf {
            VideoPlayer(
                videoId,
                videoScreen,
                materialTypeDimension,
                VideoPlacement.COVER,
                src,
                onFullscreenChange = onFullscreenChange
            )
        }
    }

    // Registers the player when the header enters composition and removes it when it leaves or the
    // identifier key changes.
    DisposableEffect(videoIdentifier) {
        videoAnalyticsHolder.putContent(videoIdentifier, content)
        onDispose { videoAnalyticsHolder.removeContent(videoIdentifier) }
    }

    // While the holder shows this player elsewhere, the header stays empty
    if (anchorPosition != videoIdentifier) {
        Box(
            modifier = modifier
                .withTestTag("MaterialHeaderImage")
                .fillMaxWidth()
                .height(headerHeight)
        ) {
            // Calling the movable content here places the shared player inside the header box.
            content()
        }
    }
}

private fun applyOrientation(
    orientation: Orientation,
    context: Context,
    isLandscape: Boolean
) {
    when (orientation) {
        // Requires the composition's context to be an Activity; the cast fails for any other
        // context.
        Orientation.HORIZONTAL -> (context as Activity).requestedOrientation =
            if (isLandscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Vertical videos leave the activity's orientation as it is.
        Orientation.VERTICAL -> return
    }
}
