/*
 * Renders the screen shown when the user has no comments. A full-size column has a single weighted
 * child that centres an illustration, two text blocks and one button. The illustration follows the
 * theme's dark flag. The button is the only interactive element and reports a ToFavorite event
 * through onEvent. With the default onEvent the button still draws, but clicks do nothing.
 */
package app.comment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.buttons.OutlinedButton as outlinedButton
import app.comment.R
import ui2.AppTheme
import app.ui.components3.StyledText as styledText
import androidx.compose.ui.platform.testTag

/**
 * Пустое состояние экрана «Мои комментарии».
 *
 * @param modifier модификатор.
 * @param onEvent обработчик событий экрана.
 */
@Composable
internal fun MyCommentsEmptyView(
    modifier: Modifier = Modifier,
    onEvent: (MyCommentsEvent) -> Unit = {},
) {
    // The caller's modifier comes first in the chain, so its settings apply before the test tag
    // and fillMaxSize added here.
    Column(
        modifier = modifier
            .testTag(tag = "MyCommentsEmptyView")
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // As the sole child, weight(1f) gives this column all of the outer column's height.
        // Arrangement.Center then centres the content on the whole screen rather than leaving it
        // at the top.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 1f)
                .padding(all = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Decorative only: contentDescription is null, so accessibility services skip the
            // image.
            Image(
                painter = painterResource(
                    id = when (AppTheme.colors.isDark) {
                        true -> R.drawable.img_my_comments_empty_dark
                        false -> R.drawable.img_my_comments_empty_light
                    }
                ),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 16.dp),
            )
            // Each text block carries 12 dp of bottom padding to space it from the next element,
            // while the image above uses 16 dp.
            styledText(
                modifier = Modifier.padding(bottom = 12.dp),
                text = stringResource(id = R.string.my_comments_empty_preview_content),
                style = AppTheme.typography.subtitle,
                textAlign = TextAlign.Center,
            )
            styledText(
                modifier = Modifier.padding(bottom = 12.dp),
                text = stringResource(id = R.string.my_comments_empty_preview_title),
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center,
            )
            // Sends ToFavorite, which MyCommentsEventDispatcher turns into leaving this screen and
            // then opening the favourites graph.
            outlinedButton(
                text = stringResource(id = R.string.my_comments_empty_button),
                onClick = { onEvent(MyCommentsEvent.ToFavorite) },
            )
        }
    }
}
