/*
 * Draws the screenshot-taking overlay: close and confirm buttons at the bottom end, with a hint
 * and instructions above them until isTakeReady turns true. Readiness also shows a
 * half-transparent scrim and decides what confirm does. When ready, confirm calls onTake. When not
 * ready, it sets isTakeDialogVisible, the state shared with TakeDialog. Button-row positions and
 * dialog results are reported through ScreenshotCallbacks.
 */
package feedback

import android.graphics.Color as AndroidColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow

/**
 * Alpha 0x80 is 128 of 255, so this is black at about 50% opacity.
 */
val scrimColor: Color = Color(AndroidColor.parseColor("#80000000"))

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun showFeedbackContent(callbacks: ScreenshotCallbacks, isTakeReady: StateFlow<Boolean>) {
    val theme = LocalTheme.current
    // Collected as state so the scrim and hint branches recompose whenever the flow emits.
    val isReady by isTakeReady.collectAsState()

    val isTakeDialogVisible = remember { mutableStateOf(false) }

    // The filter reads isTakeReady.value at event time and reports touches as handled only while
    // capture is not ready.
    Box(
        modifier = Modifier.fillMaxSize().pointerInteropFilter { !isTakeReady.value },
        contentAlignment = Alignment.BottomEnd
    ) {
        AnimatedVisibility(
            visible = isReady,
            enter = BackgroundEnterTransition,
            label = "TakeDialogBackground"
        ) {
            Box(Modifier.fillMaxSize().background(scrimColor))
        }
        Column(horizontalAlignment = Alignment.End) {
            // While not ready, the hint and instructions sit above the buttons; once ready they
            // leave composition and the row keeps its place at the bottom.
            if (!isReady) {
                TakeHint()
                Spacer(Modifier.height(32.dp))
                TakeInstructions()
                Spacer(Modifier.height(32.dp))
            }
            // Reports the row's layout coordinates to the caller whenever its position changes.
            Row(
                modifier = Modifier.onGloballyPositioned(callbacks.onButtonsPositioned),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FeedbackIconButton(theme.secondaryButton, closeIcon(theme.buttonIcon), callbacks.onClose)
                Spacer(Modifier.width(8.dp))
                // Remembered once, but it reads isTakeReady.value on each click, so the branch
                // always matches current readiness.
                val onConfirm = remember {
                    {
                        if (isTakeReady.value) {
                            callbacks.onTake()
                        } else {
                            isTakeDialogVisible.value = true
                        }
                    }
                }
                val background = theme.primaryButton
                val iconColor = theme.buttonIcon
                // The viewport equals the default size, so one path unit is one dp; the fill takes
                // the theme's button icon colour.
                val confirmIcon = ImageVector.Builder(
                    name = "Icon04",
                    defaultWidth = 18.dp,
                    defaultHeight = 14.dp,
                    viewportWidth = 18f,
                    viewportHeight = 14f
                ).apply {
                    group(name = "", clipPathData = emptyList()) {
                        path(
                            fill = SolidColor(Color(iconColor.argb)),
                            strokeLineWidth = 1f,
                            strokeLineMiter = 1f
                        ) {
                            moveTo(5.6f, 10.6f)
                            lineTo(1.4f, 6.4f)
                            lineTo(0.0f, 7.8f)
                            lineToRelative(5.6f, 5.6f)
                            lineToRelative(12.0f, -12.0f)
                            lineTo(16.2f, 0.0f)
                            lineTo(5.6f, 10.6f)
                            close()
                        }
                    }
                }.build()
                FeedbackIconButton(background, confirmIcon, onConfirm)
            }
            Spacer(Modifier.height(56.dp))
        }
        // Receives the same MutableState that onConfirm sets, so a tap while not ready makes the
        // dialog visible.
        TakeDialog(isTakeDialogVisible, callbacks.onTakeDialogResult)
    }
}
