/*
 * Renders a scrollable table of contents for an article. It shows the title, a fixed entry for the
 * article start, and then one row per item. The public list builds each row with the private
 * ArticleItem. A row is marked selected by emphasized text and a trailing check icon. Row
 * positions are offset by one, because position 0 belongs to the start entry.
 */
package app.article3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resources.R
import app.ui.components3.StyledText
import ui2.AppTheme
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
private fun ArticleItem(
    title: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Clip comes before clickable so the ripple stays inside the rounded corners. Padding comes
    // after clickable, so the vertical padding counts as part of the touch area.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = onClick,
            )
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the title all remaining width, which keeps the mark at the row end.
        // Titles longer than two lines end in an ellipsis.
        StyledText(
            modifier = Modifier.weight(1f),
            text = title,
            style = if (isSelected) AppTheme.typography.bodyEmphasized else AppTheme.typography.body,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // Unselected rows get neither the spacer nor the icon, so their text spans the full width.
        // The icon is aligned to the top so it sits beside the first line of a two-line title.
        if (isSelected) {
            Spacer(Modifier.width(16.dp))
            Icon(
                painter = painterResource(R.drawable.ic_selected_mark),
                contentDescription = null,
                modifier = Modifier.size(24.dp).align(Alignment.Top),
                tint = AppTheme.colors.icon,
            )
        }
    }
}

@Composable
public fun TableOfContentsList(
    articleTitle: String,
    items: ImmutableList<TableOfContentsItem>,
    selectedIndex: Int,
    onItemClick: (String, Int) -> Unit,
) {
    // BoxWithConstraints exposes maxHeight, which caps the column at 95% of the available height.
    // For example, 800 dp yields 760 dp, and any longer content scrolls.
    BoxWithConstraints {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .heightIn(max = maxHeight * 0.95f)
                .verticalScroll(rememberScrollState()),
        ) {
            StyledText(
                text = articleTitle,
                style = AppTheme.typography.title,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(16.dp))
            // Entry for the top of the article; the items follow at index + 1
            ArticleItem(
                title = stringResource(R.string.article_start),
                isSelected = selectedIndex == 0,
                onClick = { onItemClick("start", 0) },
            )
            // Item i is at position i + 1. A selectedIndex of 3 highlights items[2], and clicking
            // items[0] calls onItemClick(headerId, 1). An out-of-range selectedIndex highlights no
            // row.
            items.forEachIndexed { index, item ->
                ArticleItem(
                    title = item.title,
                    isSelected = selectedIndex == index + 1,
                    onClick = { onItemClick(item.headerId, index + 1) },
                )
            }
            // Adds trailing space below the last row inside the scrolling area.
            Spacer(Modifier.size(24.dp))
        }
    }
}
