/*
 * Draws an overlay for a paged view: a top bar with a page counter and a back button, and a bottom
 * caption box over a blurred backdrop, both shown only while showHeader is true. In portrait, the
 * top inset of a display cutout adds to the bar's height, and whether that inset is zero picks the
 * gradient's start color. A weighted Spacer between the two parts pushes the caption to the bottom
 * of the Column. The caption's blur comes from the Haze library's hazeEffect, reading the
 * HazeState passed in.
 */
package app.nav

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeEffect
import ru.x5.food.R
import ui2.AppTheme
import app.ui.components3.StyledText
import app.ui.colors.AppColors
import androidx.compose.ui.res.stringResource

@Composable
internal fun PageHeader(
    modifier: Modifier = Modifier,
    curItemText: String,
    pageIndex: Int,
    pageCount: Int,
    showHeader: Boolean,
    onBackClick: () -> Unit,
    blurEffect: HazeState
) {
    val view = LocalView.current
    val density = LocalDensity.current
    // Remembered with no keys, so the cutout is read once and not refreshed while this stays in
    // composition; a null rootWindowInsets leaves it null, which gives a zero inset.
    val cutout = remember { view.rootWindowInsets?.displayCutout }
    val orientation = LocalConfiguration.current.orientation
    // Extra top space below a display cutout, only in portrait
    val cutoutInset = remember(cutout, orientation) {
        // For example, in portrait with a safeInsetTop of 96 px at density 2.0, the inset is 48dp
        // and the bar is 104dp tall; in landscape or with no cutout it is 0dp and the bar stays at
        // 56dp.
        if (orientation == Configuration.ORIENTATION_PORTRAIT && cutout != null) {
            with(density) { cutout.safeInsetTop.toDp() }
        } else {
            0.dp
        }
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        if (showHeader) {
            // The caller's modifier applies to this Row, not to the outer Column.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .height(56.dp + cutoutInset)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                if (cutoutInset == 0.dp) AppTheme.colors.overlay else AppTheme.colors.overlayCutout,
                                AppTheme.colors.overlayEnd
                            )
                        )
                    )
                    .padding(top = cutoutInset),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weight(1f), this box takes all the width the back button leaves over.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The 56dp start padding matches the button's 48dp plus 4dp padding on each
                    // side, so the counter is centered on the whole bar. pageIndex is zero-based,
                    // so index 0 of 5 pages formats as 1 and 5.
                    StyledText(
                        modifier = Modifier
                            .padding(start = 56.dp)
                            .fillMaxWidth()
                            .align(Alignment.CenterEnd),
                        text = stringResource(R.string.page_counter, pageIndex + 1, pageCount),
                        style = AppTheme.typography.counter,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        color = AppColors.text
                    )
                }
                IconButton(
                    onClick = onBackClick,
                    modifier = Modifier
                        .padding(4.dp)
                        .size(48.dp)
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        }
        // Inside the Column, the weight gives this spacer the leftover height, which pushes the
        // caption box to the bottom.
        Spacer(Modifier.weight(1f))
        if (showHeader) {
            Box(
                modifier = Modifier.hazeEffect(
                    blurEffect,
                    HazeStyle(tint = HazeTint(AppTheme.colors.overlay), blurRadius = 4.dp)
                ),
                contentAlignment = Alignment.TopCenter
            ) {
                // The caption allows up to five lines and cuts off longer text with an ellipsis.
                // The larger bottom padding keeps it clear of the screen edge.
                StyledText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
                    text = curItemText,
                    style = AppTheme.typography.caption,
                    textAlign = TextAlign.Center,
                    maxLines = 5,
                    color = AppColors.text,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
