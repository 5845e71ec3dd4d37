/*
 * Draws one tappable popular-search row with a leading icon, a single-line title, a trailing
 * chevron and a divider underneath. Tapping anywhere on the row first clears keyboard focus and
 * then calls onSuggesterClicked, so the callback always runs after focus is gone.
 */
package app.search.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import icons.AppIcons
import testing.withTestTag as testTagId
import app.ui.components3.StyledText as AppText
import androidx.compose.ui.res.painterResource
import ui2.AppTheme

@Composable
fun SearchPopularRow(
    title: String,
    onSuggesterClicked: () -> Unit
) {
    // The focus manager is read during composition and used later inside the click lambda, so any
    // focused field, such as the search input, loses focus before the callback runs.
    val focusManager = LocalFocusManager.current
    // The background is applied before clickable, so the ripple draws over the row colour; the
    // remembered interaction source survives recomposition instead of being recreated on every
    // redraw.
    Column(
        modifier = Modifier
            .testTagId("SearchPopularRow")
            .background(AppTheme.colors.rowBackground)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = {
                    focusManager.clearFocus()
                    onSuggesterClicked()
                }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only end padding is set, so the icon sits against the row's start edge while the chevron
        // keeps 16dp from the end.
        Row(
            modifier = Modifier.padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icons have no content description because the title text already carries the
            // row's meaning.
            Icon(
                painter = painterResource(AppIcons.popularSearch),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.outline
            )
            // weight(1f) gives the text all width left between the two fixed 24dp icons, which
            // keeps the chevron at the far end; a longer title is cut to one line ending in an
            // ellipsis.
            AppText(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f),
                text = title,
                style = AppTheme.typography.body,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Icon(
                painter = painterResource(AppIcons.chevronRight),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.outline
            )
        }
        // The 1dp divider lies below the Row and spans the full width of the Column.
        HorizontalDivider(
            thickness = 1.dp,
            color = AppTheme.colors.outline
        )
    }
}
