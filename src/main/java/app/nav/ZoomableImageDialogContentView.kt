/*
 * Shows an image full screen over a themed background, with a close button and a loading
 * indicator, and lets the user dismiss it by dragging vertically. Vertical drag deltas add up in
 * offsetY, which moves the image and is snapped into an Animatable whose value fades the whole
 * screen. Releasing past 500 pixels pops the back stack; otherwise the offset resets and the fade
 * animates back. While the image view reports zoom, dragging is off, and its loading callbacks
 * drive the indicator.
 */
package app.nav

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import app.navigation2.NavDispatcher
import androidx.compose.material.IconButton
import icons.AppIcons
import app.util2.AppUtils.chooseThemeTheColor as chooseColor
import testing.withTestTag as addTestTag
import loader.LoaderBody as LoadingIndicator
import app.nav.ZoomableImageView as ZoomableImageContent
import ui2.AppTheme

/**
 * All drag, fade, zoom and loading state is remembered inside this composable, so it starts fresh
 * each time the screen enters composition.
 */
@Composable
internal fun ZoomableImageScreenContentView(
    imageUrl: String
) {
    // The same colour is passed to the image view so its background matches the screen.
    val backgroundColor = chooseColor(
        light = AppTheme.colors.background,
        dark = AppTheme.colors.surface
    )

    /**
     * Whether the image is loading; the loading indicator is shown while true
     */
    val isLoading = remember { mutableStateOf(value = false) }

    /**
     * Vertical offset of the image
     */
    val offsetY = remember { mutableStateOf(0F) }

    /**
     * Animated drag offset, used for the fading out effect
     */
    val alpha = remember { Animatable(initialValue = 0F) }

    /**
     * Will calculate alpha from offset to handle fading out effect
     */
    val offsetAlpha = remember(alpha.value) { (1 - (abs(x = alpha.value) / 1000)).coerceIn(minimumValue = 0F, maximumValue = 1F) }

    /**
     * CoroutineScope for handling animation together with detect drag gesture
     */
    val coroutineScope = rememberCoroutineScope()

    /**
     * State to determine zoom mode, when is on true, dragging is disabled
     */
    val isZoomMode = remember { mutableStateOf(value = false) }

    // The handler is remembered, and pointerInput is keyed on Unit, so the detector starts once
    // and reads isZoomMode and offsetY through their states on every event.
    val pointerInputEventHandler: suspend PointerInputScope.() -> Unit = remember(coroutineScope, alpha) {
        {
            // Both callbacks do nothing while isZoomMode is true, so while the image is zoomed,
            // drags neither move it nor close the screen.
            detectVerticalDragGestures(
                onDragEnd = {
                    if (!isZoomMode.value) {
                        // Dragged far enough: close the screen, otherwise move the image back
                        if (abs(x = offsetY.readDragOffset) > 500) {
                            // For example, a release at offset -620 closes the dialog, since the
                            // check uses the absolute value and so works in both directions.
                            NavDispatcher.popBackStack()
                        } else {
                            // The offset snaps back at once while only the fade is animated, so
                            // the image jumps to the centre as the screen fades back in.
                            offsetY.writeDragOffset(offset = 0F)
                            // Animating alpha to 0 brings offsetAlpha back to 1; launch is needed
                            // because animateTo suspends and onDragEnd is a plain callback.
                            coroutineScope.launch { alpha.animateTo(targetValue = 0F) }
                        }
                    }
                },
                onVerticalDrag = { _, dragAmount ->
                    if (!isZoomMode.value) {
                        // dragAmount is signed, so dragging up makes the offset negative.
                        offsetY.writeDragOffset(
                            offset = offsetY.readDragOffset + dragAmount
                        )
                        // snapTo has no animation, so alpha tracks the offset exactly; an offset
                        // of 300 gives offsetAlpha 1 - 300/1000 = 0.7, and from 1000 pixels on it
                        // stays at 0.
                        coroutineScope.launch { alpha.snapTo(targetValue = offsetY.readDragOffset) }
                    }
                }
            )
        }
    }

    // The alpha modifier fades the background, image, button and indicator together.
    Box(
        modifier = Modifier
            .clip(shape = RectangleShape)
            .fillMaxSize()
            .alpha(offsetAlpha)
            .background(color = backgroundColor)
            .pointerInput(
                Unit,
                pointerInputEventHandler
            )
    ) {
        // Loading sets the flag, success and error clear it, and zoom changes switch drag handling
        // on or off.
        ZoomableImageContent(
            modifier = Modifier
                .align(Alignment.Center)
                .offset { IntOffset(x = 0, y = offsetY.readDragOffset.roundToInt()) }
                .addTestTag("ZoomableImageImageView"),
            imageUrl = imageUrl,
            backgroundColor = backgroundColor,
            onSuccess = { isLoading.isFlagSet = false },
            onLoading = { isLoading.isFlagSet = true },
            onZoomChanged = { isZoomMode.value = it },
            onError = { isLoading.isFlagSet = false }
        )

        // Closes through the same back-stack pop as a long drag.
        IconButton(
            onClick = { NavDispatcher.popBackStack() },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .addTestTag("ZoomableImageCloseIcon")
        ) {
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.TopEnd)
                    .wrapContentSize(),
                painter = painterResource(id = AppIcons.close),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    color = chooseColor(
                        light = AppTheme.colors.onBackground,
                        dark = AppTheme.colors.background
                    )
                )
            )
        }

        // Drawn last, so the indicator sits above the image.
        if (isLoading.isFlagSet) {
            LoadingIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

/**
 * Plain aliases over value, with no extra logic.
 */
private var MutableState<Boolean>.isFlagSet: Boolean
    get() = value
    set(flag) {
        value = flag
    }

private val MutableState<Float>.readDragOffset: Float
    get() = value

private fun MutableState<Float>.writeDragOffset(offset: Float) {
    value = offset
}
