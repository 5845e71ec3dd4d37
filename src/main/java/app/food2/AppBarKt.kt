/*
 * Composes a top bar that draws a themed background behind a flat Material TopAppBar, then lays
 * out one vertically centred row. The row holds an optional back button, a single-line title and
 * caller-supplied actions pushed to the end. Whether the back button is shown decides the title's
 * start padding through one if-expression. Test tags on the bar, button, icon and title let UI
 * tests find each part.
 */
package app.food2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.background.BackgroundStyle
import app.ui.background.themedBackground
import app.ui.background.backgrounds
import app.ui.click.rememberClickAction
import icons.AppIcons
import testing.withTestTag as appTestTag
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

/**
 * Top app bar with an optional back button, a single-line title and trailing actions.
 */
@Composable
fun AppBar(
    modifier: Modifier = Modifier,
    title: String = "",
    hideBackButton: Boolean = false,
    onBack: () -> Unit = {},
    backIcon: Painter = painterResource(AppIcons.backArrow),
    backIconColorFilter: ColorFilter = ColorFilter.tint(AppTheme.colors.appBarIcon),
    background: BackgroundStyle = AppTheme.backgrounds.appBar,
    windowInsets: WindowInsets = WindowInsets(0, 0, 0, 0),
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The caller's modifier is chained after the themed background and test tag. The default
    // insets are zero on every side, so the bar adds no system-bar padding unless the caller
    // passes insets.
    TopAppBar(
        modifier = Modifier.themedBackground(background).appTestTag("AppBar").then(modifier),
        backgroundColor = AppTheme.colors.appBarBackground,
        contentColor = Color.Transparent,
        elevation = 0.dp,
        windowInsets = windowInsets,
    ) {
        Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            // Without a back button the title gets a start padding instead.
            val titleStartPadding = if (hideBackButton) {
                16.dp
            } else {
                // The button is emitted as a side effect inside the else branch, whose value is
                // only the padding. The wrapper lambda is remembered with onBack as the key, so it
                // stays the same instance until onBack changes.
                IconButton(
                    onClick = rememberClickAction(remember(onBack) { { onBack() } }),
                    modifier = Modifier.padding(end = 4.dp).appTestTag("AppBarBackButton"),
                ) {
                    Image(
                        painter = backIcon,
                        contentDescription = null,
                        modifier = Modifier.appTestTag("AppBarBackButtonIcon"),
                        colorFilter = backIconColorFilter,
                    )
                }
                // No extra start padding is needed because the button's 4.dp end padding already
                // separates it from the title.
                0.dp
            }
            // A long title is cut to one line ending in an ellipsis.
            AppText(
                modifier = Modifier.padding(start = titleStartPadding).appTestTag("AppBarText"),
                text = title,
                style = AppTheme.typography.appBarTitle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // fillMaxWidth takes the width left after the button and title, and Arrangement.End
            // puts the actions at its end edge.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                actions()
            }
        }
    }
}
